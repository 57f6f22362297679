#!/bin/bash
# Stand-in for the backend's TLS certificate: makes, at build time, a self-signed certificate for
# every name in stubs/server/hosts, the server's key store and the trust store the test JVM uses.
# Usage: cert.sh OUT_DIR   (writes OUT_DIR/server.p12, OUT_DIR/server.crt, OUT_DIR/trust.p12)
set -e
out=$1; pass=stubs-server; dir=$(dirname "$0")
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
[ "$out/trust.p12" -nt "$dir/hosts" ] && exit 0
mkdir -p "$out"; rm -f "$out/server.p12" "$out/server.crt" "$out/trust.p12"
san=$(grep -v '^#' "$dir/hosts" | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')ip:127.0.0.1
"$keytool" -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=stubs.server -ext "SAN=$san" -storetype PKCS12 -keystore "$out/server.p12" \
  -storepass $pass -keypass $pass
"$keytool" -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass $pass -file "$out/server.crt"
"$keytool" -importcert -noprompt -alias server -file "$out/server.crt" -storetype PKCS12 \
  -keystore "$out/trust.p12" -storepass $pass
