#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack every AAR listed in target/aar-{main,test}.path (written by dependency:build-classpath)
#     and copy its classes.jar (+ libs/*.jar) contents into target/classes or target/test-classes,
#     so javac, kotlinc and surefire all see them (Maven puts no AAR on a class path);
#  2. aapt v1: app res + every AAR's res -> target/resources.ap_ and R.java for the app package,
#     the library-module packages and every AAR's package (same ids everywhere);
#  3. write com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
# usage: android-prep.sh BASEDIR TARGETDIR APP_PACKAGE [MODULE_PACKAGES, colon-separated]
BASE=$(cd "$1" && pwd)
TARGET=$2
APP_PACKAGE=$3
MODULE_PACKAGES=${4:-}   # library modules whose R the code imports: full R with the app's ids
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-prep: need aapt and $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }

unzip_to() { # archive dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

RES_ARGS=()
declare -A SEEN
LIB_R=()
unpack_aars() { # pathfile classes-dir
  local pathfile=$1 classes=$2 aar name dir
  [ -s "$pathfile" ] || return 0
  IFS=: read -r -a aars < "$pathfile" || true   # file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    [ -n "${SEEN[$aar]:-}" ] && continue   # test list repeats the main AARs
    SEEN[$aar]=1
    name=$(basename "$aar" .aar)
    dir=$TARGET/aars/$name
    rm -rf "$dir"; unzip_to "$aar" "$dir"          # ~1 s for all; no up-to-date check needed
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$classes"; fi
    done
    # aapt v1 does not know the AAPT2 shorthand <id name="x"/>; Android 10's framework has no
    # android:lStar (API 31, in core >= 1.7's ColorStateListItem): a local attr named android_lStar
    # keeps the field name R.styleable.ColorStateListItem_android_lStar that core's code reads;
    # aapt v1 takes a framework attr in a styleable only without a format (constraintlayout 2.1)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
        -e 's|<attr name="android:lStar"[[:space:]]*/>|<attr format="float" name="android_lStar"/>|g' \
        -e 's|<attr format="[a-z|]*" name="\(android:[A-Za-z]*\)"[[:space:]]*/>|<attr name="\1"/>|g' {} +
    fi
    if [ "$classes" = "$TARGET/classes" ]; then
      if [ -d "$dir/res" ]; then RES_ARGS+=(-S "$dir/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      # an AAR whose R.txt is empty has no code that reads its R
      if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then LIB_R+=("$pkg=$dir/R.txt"); fi
    fi
  done
}
unpack_aars "$TARGET/aar-main.path" "$TARGET/classes"
unpack_aars "$TARGET/aar-test.path" "$TARGET/test-classes"
rm -rf "$TARGET/classes/META-INF/MANIFEST.MF"

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$TARGET/aapt"
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
EXTRA=()
if [ -n "$MODULE_PACKAGES" ]; then EXTRA=(--extra-packages "$MODULE_PACKAGES"); fi
# full R (final ids) for the app package and the library-module packages; R.txt of everything
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${EXTRA[@]}" --output-text-symbols "$TARGET/aapt" \
  -F "$TARGET/resources.ap_"

# each AAR's R: only the symbols in its own R.txt, with the app's ids (what AGP does for libraries)
for entry in "${LIB_R[@]}"; do
  pkg=${entry%%=*}; rtxt=${entry#*=}
  out=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; typ[key] = $1; next }
    { key = $2 " " $3; if (!(key in val)) { missing++; next }
      t = $2; if (!(t in seen)) { seen[t] = 1; order[++n] = t }
      v = val[key]; if (typ[key] == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      body[t] = body[t] "    public static final " typ[key] " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (missing) printf "android-prep: %s: %d R.txt symbols not in the app\n", pkg, missing > "/dev/stderr" }
  ' "$TARGET/aapt/R.txt" "$rtxt" > "$out"
done

CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prep: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs; full R for $APP_PACKAGE:$MODULE_PACKAGES; ${#LIB_R[@]} AAR R classes"
