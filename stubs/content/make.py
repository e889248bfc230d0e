#!/usr/bin/env python3
"""Made the content server stand-in's files once (run from stubs/content/): plain placeholder art, one solid shape
each in a colour of its own, a 1 s tone per song, and the GIF frame archive. The lists (*.txt) are written by hand."""
import colorsys, os, subprocess, zipfile

ROOT = "root"
n = 0


def colour():
    global n
    n += 1
    r, g, b = colorsys.hsv_to_rgb((n * 0.618034) % 1, 0.75, 0.9)
    return "0x%02x%02x%02x" % (int(r * 255), int(g * 255), int(b * 255))


def image(path, w, h, shape, transparent=False):
    """shape: 'fill' for a solid box, or a thickness for a box outline (a border or frame)."""
    path = os.path.join(ROOT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    c = colour()
    m = 0 if shape != "fill" else min(w, h) // 6
    if transparent:  # the shape's colour everywhere, opaque only inside the shape
        src = f"color=c={c}:s={w}x{h},format=rgba"
        t = m if shape == "fill" else shape
        inside = f"between(X,{t},W-1-{t})*between(Y,{t},H-1-{t})"
        alpha = inside if shape == "fill" else f"1-{inside}"
        vf = f"geq=r='r(X,Y)':g='g(X,Y)':b='b(X,Y)':a='255*({alpha})'"
    else:
        src = f"color=c=0xf4f4f4:s={w}x{h}"
        vf = f"drawbox=x={m}:y={m}:w={w - 2 * m}:h={h - 2 * m}:color={c}@1:t={shape}"
    subprocess.run(["ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", src, "-vf", vf, "-frames:v", "1"] + (["-q:v", "6"] if path.endswith(".jpg") else []) + [path], check=True)


def tone(path, hz):
    path = os.path.join(ROOT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    subprocess.run(["ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", f"sine=frequency={hz}:duration=1",
                    "-ac", "1", "-ar", "22050", "-b:a", "32k", path], check=True)


for i in range(5, 101):
    image(f"cdn.example/wallpapers/wallpaper{i}.jpg", 72, 128, "fill")
    image(f"files.example/wallpapers/wallpaper{i}.jpg", 72, 128, "fill")
for i in range(1, 53):
    image(f"files.example/lovestickers/love_sticker{i}.png", 48, 48, "fill", True)
    image(f"assets.example/stickers/love_sticker{i}.png", 48, 48, "fill", True)
    image(f"storage.googleapis.com/loveletter/lovestickers/love_sticker{i}.png", 48, 48, "fill", True)
for i in range(5, 51):
    image(f"files.example/lovesymbols/love_symbol{i}.jpg", 64, 64, "fill")
for i in range(4, 41):
    image(f"media.example/backgrounds/love_{i}.jpg", 72, 128, "fill")
    image(f"storage.googleapis.com/loveletter/lovebg/love_{i}.jpg", 72, 128, "fill")
for i in range(4, 21):
    image(f"storage.googleapis.com/loveletter/loveboarders/love_border{i}.png", 72, 128, 6, True)
for i in range(4, 11):
    tone(f"media.example/music/love_{i}.mp3", 220 + 55 * i)
for host in ("content.example/frames", "frames.example/data"):
    image(f"{host}/frame1.png", 120, 200, 12, True)
    image(f"{host}/frame1_icon.png", 48, 80, 6, True)
for host in ("content.example", "files.example"):
    image(f"{host}/gifs/heartsicon.png", 48, 48, "fill")
    for i in range(1, 5):
        image(f"{host}/gifs/hearts/{i}.jpg", 48, 48, "fill")
    with zipfile.ZipFile(os.path.join(ROOT, host, "gifs/hearts.zip"), "w") as z:
        for i in range(1, 5):
            z.write(os.path.join(ROOT, host, f"gifs/hearts/{i}.jpg"), f"gifhearts/{i}.jpg")
            os.remove(os.path.join(ROOT, host, f"gifs/hearts/{i}.jpg"))
    os.rmdir(os.path.join(ROOT, host, "gifs/hearts"))
for i in (7, 8):
    image(f"ads-storage.example/pngs/{i}.png", 48, 48, "fill")
