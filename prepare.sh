#!/usr/bin/env bash
# Runs before mvn: fetches and unpacks the AARs of ivy.xml, builds the resource APK and the libraries' R classes
# with aapt, and writes build/deps.xml, the parent POM that puts all their jars on the class path.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/build
rm -rf "$B"/{lib,jars,gen,r}
mkdir -p "$B/gen"
[ -f "$B/ivy-2.5.3.jar" ] || (cd "$B" && mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=.)
java -jar "$B/ivy-2.5.3.jar" -ivy ivy.xml -retrieve "$B/lib/[organisation]/[artifact]-[revision].[ext]" >"$B/ivy.log"
deps=() pkgs=() res=()
for f in "$B"/lib/*/*; do
  org=$(basename "$(dirname "$f")") file=$(basename "$f")
  name=${file%%-[0-9]*} ver=${file#"$name"-} ver=${ver%.*}
  # a multiplatform root module, whose -android or -jvm variant is there
  compgen -G "$B/lib/$org/$name-android-*" >/dev/null || compgen -G "$B/lib/$org/$name-jvm-*" >/dev/null && continue
  d=$B/jars/$org/$name
  mkdir -p "$d"
  if [[ $f == *.aar ]]; then
    unzip -qo "$f" -d "$d"
    pkgs+=("$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | head -n 1 | cut -c10-)")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      find "$d/res" -maxdepth 1 -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
      res+=(-S "$d/res")
    fi
  else
    cp "$f" "$d/classes.jar"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && deps+=("$org" "$name$(basename "$j" .jar | sed 's/^classes$//;s/^./-&/')" "$ver" "$j")
  done
done
aapt package -f -m -J "$B/gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$B/resources.ap_"
rm "$B/gen/com/example/myapplication/R.java" # the committed R.java is the app's R
javac -nowarn -d "$B/r" $(find "$B/gen" -name R.java)
jar cf "$B/r.jar" -C "$B/r" .
deps+=(com.example library-r 1 "$B/r.jar")
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>com.example</groupId><artifactId>androidx-deps</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><scope>system</scope><systemPath>%s</systemPath></dependency>\n' "${deps[@]}"
  echo '</dependencies></project>'
} >"$B/deps.xml"
