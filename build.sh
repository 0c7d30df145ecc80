#!/usr/bin/env bash
# Builds and tests the app. Maven puts no AAR on a class path and makes no R: the AARs' classes
# go into target/classes and aapt makes R before `mvn test`.
set -e
cd "$(dirname "$0")"
mvn="mvn -B -Dkotlin.compiler.daemon=false"
$mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/a
res=() packages=()
for aar in target/a/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    packages+=("$package")
    [[ $package != androidx* && -d $dir/res ]] && res+=(-S "$dir/res")
done
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d target/classes $(find target/r -name R.java)
$mvn test "$@"
