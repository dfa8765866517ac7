#!/usr/bin/env bash
# Makes a self-signed server key pair whose SubjectAltName lists every host in standin.hosts,
# and a truststore holding only that certificate. Idempotent; output goes to $1 (default target/standin).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="${1:-$here/../target/standin}"
mkdir -p "$out"
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && [ "$out/server.p12" -nt "$here/standin.hosts" ] && exit 0
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
san=$(awk '!/^#/ && NF>=2 {for(i=2;i<=NF;i++) printf "dns:%s,", $i}' "$here/standin.hosts")ip:127.0.0.1
keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=standin.local" -ext "SAN=$san" -ext "BC=ca:false" -ext "EKU=serverAuth" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
keytool -importcert -noprompt -alias standin -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
echo "gen-cert: wrote $out/server.p12 and $out/truststore.p12"
