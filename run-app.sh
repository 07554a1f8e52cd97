#!/usr/bin/env bash
# Starts the app in its host: builds it, starts the stub web service (stubs/start.sh) and runs the
# manifest's launcher, ARMtechMobile, under Robolectric with a text console (AppConsole): it
# prints each screen and takes commands such as "tap gears_button" (type help).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test -Dmaven.test.skip.exec=true
mvn -q dependency:build-classpath -Dmdep.outputFile=target/app.classpath
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=target/stubs/hosts.ip \
  -Djavax.net.ssl.trustStore=target/stubs/truststore.p12 -Djavax.net.ssl.trustStorePassword=stubpass \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/app.classpath)" \
  org.junit.runner.JUnitCore com.teldevia.dev.AppConsole
