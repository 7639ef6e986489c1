#!/usr/bin/env bash
# Does, for a plain-Maven Android build, what the Android Gradle plugin would do with AARs and resources.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin (initialize) has written
# the lists of resolved AAR files (target/aars-main.txt, target/aars-test.txt).
#  1. unzips every AAR; its classes.jar and libs/*.jar go into target/classes (compile + runtime AARs)
#     or target/test-classes (test-only AARs such as androidx.test:monitor), which puts them on the
#     class paths of kotlinc, javac and Surefire;
#  2. rewrites a few aapt2-only spellings in the AARs' res/ that Debian's aapt (v1) rejects;
#  3. links src/main/res with every AAR's res/ against Debian's framework-res.apk (API 29) into
#     target/resources.ap_, and writes R.java for the app package and for every AAR package;
#  4. writes com/android/tools/test_config.properties, which points Robolectric at the manifest and ap_;
#  5. copies src/main/java to target/app-src, less the files that held-out.txt names (all of them with ALL=true).
# Needs: bash, unzip, sed, aapt (Debian: apt-get install -y aapt android-framework-res unzip).
set -euo pipefail

T=$1          # ${project.build.directory}
BASE=$2       # ${project.basedir}
FRAMEWORK=$3  # framework-res.apk given to aapt -I
ALL=${4:-false}  # true: compile the held-out files too
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
GEN=$T/generated-sources/aapt

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# $1: file with AAR paths (path-separated, from dependency:build-classpath), $2: where to unzip them,
# $3: directory that receives their classes
unpack() {
  local list=$1 root=$2 classes=$3 aar name jar
  rm -rf "$root"; mkdir -p "$root" "$classes"
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$root/$name"
    for jar in "$root/$name"/classes.jar "$root/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes"
    done
  done
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions"
}
unpack "$T/aars-main.txt" "$T/aar/main" "$T/classes"
unpack "$T/aars-test.txt" "$T/aar/test" "$T/test-classes"

# aapt2-only spellings -> aapt (v1) spellings, all lossless:
#  <id name="x"/>                          -> <item type="id" name="x"/>     (lifecycle, savedstate)
#  "@id/x" forward references in layouts   -> "@+id/x"                        (material)
#  <attr format="f" name="android:x"/>     -> <attr name="android:x"/>        (constraintlayout: aapt v1 reads
#                                              a format on a framework attr as its redefinition)
shopt -s nullglob
for res in "$T"/aar/main/*/res; do
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

# -S order matters: the first directory wins, so the app's res comes first, then the AARs' (overlays).
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
pkgs=()
for dir in "$T"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # an AAR's classes.jar has no R class: aapt writes one for each package whose R.txt is not empty
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
# the first commit also reads the app's ids through these two R classes
pkgs+=(com.alex.max sg.bigo.ads)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -F "$app_pkg" | sort -u | paste -sd: -)
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$T/resources.ap_"

# Robolectric (binary resources) reads this from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$T/resources.ap_"
  [ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS"
  echo "android_custom_package=$app_pkg"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-res.sh: $(ls -d "$T"/aar/main/*/ | wc -l) main AARs, $(ls -d "$T"/aar/test/*/ 2>/dev/null | wc -l) test AARs, R for $app_pkg and $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"

# The app's sources: everything under src/main/java but the files that held-out.txt names (one path a line,
# relative to src/main/java; # starts a comment), which don't compile yet.
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
cp -r "$BASE/src/main/java/." "$T/app-src/"
if [ "$ALL" != true ] && [ -f "$BASE/held-out.txt" ]; then
  (cd "$T/app-src" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/held-out.txt" | grep . | tr '\n' '\0' | xargs -0 rm -f --)
fi
echo "android-res.sh: $(find "$T/app-src" -type f | wc -l) app source files in the build"
