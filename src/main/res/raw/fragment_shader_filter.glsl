precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D uTexture;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
void main() {
    vec4 color = texture2D(uTexture, vTextureCoord);
    gl_FragColor = clamp(uColorMatrix * color + uColorOffset, 0.0, 1.0);
}
