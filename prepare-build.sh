#!/bin/bash
# Run by the pom (exec-maven-plugin, phase generate-sources) in the project directory, after
# maven-dependency-plugin copied every AAR of the dependency tree to target/aar.
# $1 is the build directory (target), $2 the pom's list of what is not built yet.
#  1) copies src/main/java to target/src, less that list;
#  2) unzips each AAR's classes.jar (and libs/*.jar) into target/classes -> on the compile and test class path;
#  3) runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app, its other R packages and each
#     library package into target/r, and the binary resources in target/resources.ap_ (read by Robolectric).
set -euo pipefail
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "prepare-build.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T="$1"
rm -rf "$T/src" "$T/r" "$T/aar-x"; mkdir -p "$T/classes" "$T/r" "$T/aar-x"
cp -r src/main/java "$T/src"
( cd "$T/src"; shopt -s globstar nullglob; for p in ${2:-}; do rm -rf $p; done )
res=(); pkgs=(com.xh.reader com.xh.feedbacklib com.xh.view com.zalnerex.service.lib com.xh.refreshView)
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -s "$j" ] && { unzip -qo "$j" -d "$T/classes" || [ $? = 1 ]; }; done  # 1 = warnings only (an empty jar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# The first -S wins on a clash: the app's res/ comes first; the AARs are overlays (--auto-add-overlay).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/r" -F "$T/resources.ap_"
