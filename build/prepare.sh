#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml). Android's build tools are not on Maven, so:
# 1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}, and puts the
#    classes of the app's AARs in target/classes, those of the test-only AARs in target/test-classes;
# 2. makes the AARs' resources readable by Debian's aapt (v1);
# 3. runs aapt: R for the app and every library package, and target/resources.ap_ for Robolectric;
# 4. copies src/main/java and stubs/src less the files README.md lists as out of the build to
#    target/src, which Kotlin and Java compile;
# 5. makes the backend stand-in's self-signed certificate for the host names in stubs/hosts:
#    target/stubs/backend.p12 (its key, read by stubs/backend/Backend.java) and target/stubs/trust.p12
#    (the trust store of the test JVM, pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
unpack() { # dir of .aar files, class output folder
    local aar name dir
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar/x/$name
        [ -e "$dir/.done" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        fix_res "$dir"
        touch "$dir/.done"
    done
}

# 2. aapt v1 fixes
fix_res() {
    local dir=$1 f
    [ -d "$dir/res" ] || return 0
    for f in $(grep -rl '<id name=' "$dir/res/values"* 2>/dev/null || true); do
        sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$f"
    done
    case "$dir" in
    */com.android.support.support-compat)
        # androidx.core defines these attributes too: keep one definition
        perl -0 -i -pe 's#<attr (format="[^"]*" )?name="(fontProviderFetchStrategy|fontProviderFetchTimeout|fontStyle)"( format="[^"]*")?>.*?</attr>#<attr name="$2"/>#gs; s#<attr (format="[^"]*" )?name="(fontProviderFetchStrategy|fontProviderFetchTimeout|fontStyle)"( format="[^"]*")?\s*/>#<attr name="$2"/>#g' "$dir/res/values/values.xml"
        ;;
    */androidx.core.core)
        # framework-res (API 29) has no android:lStar: a local attribute keeps the styleable field
        perl -0 -i -pe 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' "$dir/res/values/values.xml"
        ;;
    esac
}

unpack $T/aar/main $T/classes
mkdir -p $T/aar/test-only
for aar in $T/aar/test/*.aar; do
    [ -e "$T/aar/main/$(basename "$aar")" ] || cp -u "$aar" $T/aar/test-only/
done
unpack $T/aar/test-only $T/test-classes

# 3. aapt
res=() assets=() pkgs=()
for aar in $T/aar/main/*.aar; do
    dir=$T/aar/x/$(basename "$aar" .aar)
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
    if [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$T/generated-sources/aapt" && mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_"

# 4. the sources as compiled
rm -rf "$T/src" && mkdir -p "$T/src"
cp -r src/main/java/. "$T/src/"
[ -d stubs/src ] && cp -r stubs/src/. "$T/src/"
sed -n '/^## Out of the build/,/^## /p' README.md | sed -n -E 's#^- `src/main/java/([^`]*)`.*#\1#p' |
    while read -r path; do rm -rf "${T:?}/src/$path"; done

# 5. the backend stand-in's certificate
if [ ! -e "$T/stubs/trust.p12" ]; then
    mkdir -p "$T/stubs" && rm -f "$T/stubs/backend.p12"
    san=$(awk '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) if ($i != "localhost") printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/hosts)
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app.example -ext "SAN=$san" \
        -storetype PKCS12 -keystore "$T/stubs/backend.p12" -storepass changeit -keypass changeit
    keytool -exportcert -rfc -alias backend -keystore "$T/stubs/backend.p12" -storepass changeit -file "$T/stubs/backend.cer"
    keytool -importcert -noprompt -alias backend -file "$T/stubs/backend.cer" -storetype PKCS12 \
        -keystore "$T/stubs/trust.p12" -storepass changeit
fi
