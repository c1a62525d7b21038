#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, makes R for the app and
# every library with Debian's aapt, and makes the backend stand-in's TLS keystore.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-x"
res=(-S src/main/res)
pkgs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_"
if [ ! -f "$target/server.jks" ]; then
    san=$(awk '$2 != "localhost" {printf "%sdns:%s", sep, $2; sep=","}' stubs/server/hosts)
    keytool -genkeypair -keystore "$target/server.jks" -storepass changeit -keypass changeit -alias server \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop.example -ext "san=$san" >/dev/null 2>&1
    keytool -exportcert -keystore "$target/server.jks" -storepass changeit -alias server -file "$target/server.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -keystore "$target/truststore.jks" -storepass changeit -alias server \
        -file "$target/server.crt" >/dev/null 2>&1
fi
