#!/bin/bash
# Prepares Android pieces that Maven cannot do by itself:
#  1. unpacks every resolved AAR (list written by dependency:build-classpath) into target/aars/<name>/
#  2. copies each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs into target/test-classes)
#  3. builds a stub "android" package with the framework attrs newer than framework-res.apk (API 29),
#     taken from android.R$attr of the android-all jar, so Debian's aapt v1 can link modern AndroidX resources
#  4. runs aapt: compiles app + library resources into target/resources.ap_ and R.java for the app,
#     the extra packages and every library package that has resources; compiles the R classes into target/classes
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
#  6. makes a TLS key/trust store + hosts file for the HTTPS tests (the server stand-in in stubs/server)
# usage: prepare-android.sh <basedir> <builddir> <android-all.jar> <extra-packages colon separated>
set -euo pipefail
B=$(cd "$1" && pwd); T=$2; ANDROID_ALL=$3; EXTRA_APP_PKGS=$4
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
USE_STUB=${ANDROID_ATTR_STUB:-true}
R_MODE=${ANDROID_R_MODE:-subclass}   # subclass | extra-packages
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
t0=$(date +%s.%N)

read_list() { tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }
MAIN_AARS=$(read_list "$T/aars-main.txt")
ALL_AARS=$(read_list "$T/aars-test.txt")

unpack() { # $1 aar  $2 classes dir
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  local d="$T/aars/$name"
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; rm -f "$T/.compat-done"; touch "$d/.unpacked"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
  done
  return 0
}
AAR_SIG=$(cat "$T/aars-main.txt" "$T/aars-test.txt" | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/classes/.aar-classes.sig" 2>/dev/null)" != "$AAR_SIG" ] || [ "$(cat "$T/test-classes/.aar-classes.sig" 2>/dev/null)" != "$AAR_SIG" ]; then
  for a in $MAIN_AARS; do unpack "$a" "$T/classes"; done
  for a in $ALL_AARS; do echo "$MAIN_AARS" | grep -qxF "$a" || unpack "$a" "$T/test-classes"; done
  echo "$AAR_SIG" > "$T/classes/.aar-classes.sig"; echo "$AAR_SIG" > "$T/test-classes/.aar-classes.sig"
fi
# aapt2-only syntax in library resources -> aapt v1 syntax (see aapt1-compat.py)
if [ ! -f "$T/.compat-done" ]; then
  python3 "$B/build-support/aapt1-compat.py" $(for d in "$T"/aars/*/res; do [ -d "$d" ] && echo "$d"; done)
  touch "$T/.compat-done"
fi
t1=$(date +%s.%N)

# --- stub "android" package with the framework resources added after API 29 (ids from android-all's android.R$*)
INCLUDES=(-I "$FW")
if [ "$USE_STUB" = true ]; then
  S=$T/android-attr-stub
  if [ ! -f "$S/stub.apk" ] || [ "$ANDROID_ALL" -nt "$S/stub.apk" ]; then
    rm -rf "$S"; mkdir -p "$S/res/values"
    "$AAPT" dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > "$S/fw.txt"
    python3 "$B/build-support/framework-stub.py" "$ANDROID_ALL" "$S/fw.txt" "$S"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$S/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$S/AndroidManifest.xml" -S "$S/res" -F "$S/stub.apk"
  fi
  INCLUDES+=(-I "$S/stub.apk")
fi

# --- aapt
RES_ARGS=(-S "$B/src/main/res")
PKGS=$EXTRA_APP_PKGS
for a in $MAIN_AARS; do
  d="$T/aars/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p";; esac
  fi
done
GEN=$T/generated-sources/aapt
RES_SIG=$( { echo "$AAR_SIG $PKGS $USE_STUB $R_MODE"; find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$B/build-support" -type f -printf '%p %T@ %s\n' | sort; } | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aapt.sig" 2>/dev/null)" = "$RES_SIG" ] && [ -f "$T/resources.ap_" ] && [ -f "$T/classes/ru/garnetix/R.class" ]; then
  echo "prepare-android: resources unchanged, aapt skipped"; SKIP_AAPT=true
else SKIP_AAPT=false; fi
t2=$t1
if [ $SKIP_AAPT = false ]; then
rm -rf "$GEN"; mkdir -p "$GEN"
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R mode $R_MODE, R packages: $PKGS" > "$T/aapt-command.txt"
if [ "$R_MODE" = extra-packages ]; then
  # aapt writes a full R.java (every resource id) into each package: simple, but ~3 MB of source per package
  R_ARGS=(--extra-packages "$PKGS")
else
  # "subclass": aapt writes only ru.garnetix.R; every other package gets R$<type> classes that extend the
  # app's R$<type>, so ru.garnetix.common.R.string.title or androidx.appcompat.R.attr.colorPrimary resolve
  # to the same static fields (javac/kotlinc and the JVM's field resolution look in superclasses)
  R_ARGS=()
fi
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$B/src/main/AndroidManifest.xml" -A "$B/src/main/assets" "${RES_ARGS[@]}" "${INCLUDES[@]}"
  "${R_ARGS[@]}" -J "$GEN" -F "$T/resources.ap_")
printf '%q ' "${CMD[@]}" >> "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${CMD[@]}" 2>&1 | grep -v -E 'ResTable_typeSpec entry count inconsistent|Entry identifier .* is larger than entry count|nothing matches overlay file|is beyond type entryCount|Package not found for resource' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
APP_PKG=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
if [ "$R_MODE" != extra-packages ]; then
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  sed -i 's/public static final class /public static class /' "$APP_R"
  TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
  for p in ${PKGS//:/ }; do
    [ "$p" = "$APP_PKG" ] && continue
    mkdir -p "$GEN/${p//.//}"
    { echo "package $p;"; echo "/** Generated: every type extends $APP_PKG.R (same ids). */"
      echo "public final class R {"; echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
      echo "}"; } > "$GEN/${p//.//}/R.java"
  done
fi
t2=$(date +%s.%N)
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:-options -d "$T/classes" @"$T/r-sources.txt"
echo "$RES_SIG" > "$T/aapt.sig"
fi
t3=$(date +%s.%N)

# --- Robolectric binary-resources config
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ru.garnetix
PROPS

# --- TLS material and hosts file for HTTPS tests (server cert for a made-up host name)
TLS=$T/test-tls; mkdir -p "$TLS"
if [ ! -f "$TLS/truststore.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=garnetix.test \
    -ext SAN=dns:garnetix.test,dns:*.garnetix.test,dns:localhost -keystore "$TLS/server.p12" -storetype PKCS12 \
    -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore "$TLS/server.p12" -storepass changeit -rfc -file "$TLS/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$TLS/server.crt" -keystore "$TLS/truststore.p12" \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
for h in garnetix.test api-beauty.garnetix.test auth.garnetix.test chat.garnetix.test support.garnetix.test f1.garnetix.test localhost; do
  echo "127.0.0.1 $h"; done > "$TLS/hosts"

printf 'prepare-android: unpack %.1fs, aapt %.1fs, javac R %.1fs\n' "$(echo "$t1-$t0"|bc)" "$(echo "$t2-$t1"|bc)" "$(echo "$t3-$t2"|bc)"
