#version 150

uniform sampler2D DiffuseSampler;
uniform float DarkBrightness;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float g = dot(c, vec3(0.299, 0.587, 0.114)) * DarkBrightness;
    fragColor = vec4(vec3(g), 1.0);
}
