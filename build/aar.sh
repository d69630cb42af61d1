#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied every
# AAR dependency to target/aar/<groupId>.<artifactId>.aar.
#  1. links the sources that compile into target/sources: src/main/java less build/left-out.txt;
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes;
#  3. runs aapt once over the app's res and every AAR's res/ -> R classes (the app's
#     com.valnelor.nioseducation.R and one R per library package, same ids), compiled into
#     target/classes, and target/resources.ap_, the resources Robolectric loads.
# aapt links against ANDROID_FRAMEWORK_RES (default: Debian's framework-res.apk, API 29).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/generated-sources/r"

rm -rf "$T/sources"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "${LEFT_OUT:-build/left-out.txt}" | grep .) \
  | while IFS= read -r f; do mkdir -p "$T/sources/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/sources/$f"; done

res_args=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    # AARs carry aapt2-style values; make them palatable to aapt1
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the tree holds these two R classes itself (their ids pinned in res/values/public.xml)
extra=$(printf '%s\n' "${pkgs[@]}" | grep . | grep -vxE 'androidx\.lifecycle\.(runtime|viewmodel\.savedstate)' | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/r-sources.txt"
echo "aar.sh: $(find "$T/sources" -type l | wc -l) sources, $(ls "$T"/aar/*.aar | wc -l) AARs"
