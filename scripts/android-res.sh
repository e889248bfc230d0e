#!/usr/bin/env bash
# android-res.sh <basedir> <build-dir> <java-home>   (run by antrun in generate-sources, after copy-dependencies)
# Unpacks target/aar/{main,all}/*.aar; their classes.jar + libs/*.jar go into target/classes (test-only AARs:
# target/test-classes). aapt (AAPT1) links app + AAR res -> app R.java, R.txt, target/resources.ap_.
# Per AAR package an R.java with only the names in its R.txt (ids from the app's R.txt).
# Writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
set -euo pipefail
BASE=$1; T=$2; JH=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }
else x() { mkdir -p "$2" && (cd "$2" && "$JH/bin/jar" xf "$1"); }; fi
X="$T/aar/x"; GEN="$T/generated-sources/aapt"
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # $1 = .aar, $2 = where its classes go
  local d="$X/$(basename "$1" .aar)"; x "$1" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
}
RES=(); LIBS=()
for a in "$T"/aar/main/*.aar; do
  unpack "$a" "$T/classes"; d="$X/$(basename "$a" .aar)"
  if [ -d "$d/res" ]; then  # AAPT2-only syntax -> AAPT1 equivalent, in the unpacked copy only
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && LIBS+=("$d")
done
for a in "$T"/aar/all/*.aar; do [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"; done

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" -J "$GEN" --output-text-symbols "$X" -F "$T/resources.ap_"

for d in "${LIBS[@]}"; do
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  out="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" 'NR == FNR { full[$2 " " $3] = $0; next }
    { k = $2 " " $3 }
    (k in full) && !seen[k]++ { split(full[k], f, " "); v = full[k]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[f[2]] = body[f[2]] "    public static final " f[1] " " f[3] " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}" }' "$X/R.txt" "$d/R.txt" > "$out"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$BASE/src/main/AndroidManifest.xml" \
  "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
