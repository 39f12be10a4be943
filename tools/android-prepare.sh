#!/usr/bin/env bash
# Does what the Android build tools would: unpacks the AARs that Maven copied to target/aars,
# links all resources with Debian's aapt (R for the app's and every library's package, R2 for the
# three library modules as butterknife reads them, and the resource apk that Robolectric loads),
# and unpacks the AARs' classes into target/classes, where the compiler and the tests find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.bridario.location
MODULES="com.bridario.lib_common com.bridario.module_third com.bridario.module_release_first"
mkdir -p $T/aar

# 1. Unpack each AAR once; aapt 1 trips on three newer forms in library resources, so rewrite them.
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  case "$d" in *support-*) rm -rf "$d/res";; esac   # the old support library: classes only
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/$1 $2/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  touch "$d"
done

# 2. The library classes beside the app's own.
stamp=$T/classes/.android-libs
if [ ! -f $stamp ] || [ -n "$(find $T/aar -mindepth 1 -maxdepth 1 -newer $stamp | head -1)" ]; then
  mkdir -p $T/classes
  for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*'
  done
  touch $stamp
fi

# 3. The merged manifest: the app's own with each library's application entries, as a real build
#    merges them (the libraries' activities, providers and services).
if [ ! -f $T/AndroidManifest.xml ] || [ -n "$(find src/main/AndroidManifest.xml $T/aar -maxdepth 1 -newer $T/AndroidManifest.xml | head -1)" ]; then
  app_id=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  perl -0777 -e '
    my ($app, $id, @libs) = @ARGV; local $/;
    open my $f, "<", $app or die; my $m = <$f>;
    my $entries = "";
    for my $l (@libs) {
      open my $g, "<", $l or next; my $x = <$g>;
      $entries .= $1 if $x =~ m{<application[^>]*>(.*?)</application>}s;
    }
    $entries =~ s/\$\{applicationId\}/$id/g;
    $m =~ s{</application>}{$entries</application>};
    print $m;' src/main/AndroidManifest.xml "$app_id" $T/aar/*/AndroidManifest.xml > $T/AndroidManifest.xml
fi

# 4. One aapt run for the app's and the libraries' resources, guarded by an up-to-date check.
res_dirs="src/main/res stubs/res"
packages=$(echo $MODULES | tr ' ' ':')
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  res_dirs="$res_dirs $d/res"
  packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
if [ ! -f $T/resources.ap_ ] || [ -n "$(find $T/AndroidManifest.xml $res_dirs -newer $T/resources.ap_ | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  args=""; for r in $res_dirs; do args="$args -S $r"; done
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M $T/AndroidManifest.xml -I $FRAMEWORK $args \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --custom-package $APP_PACKAGE --extra-packages "$packages"
  rm -f $(find $T/generated-sources/r -name Manifest.java)   # the tree has its own
  # butterknife's R2: the same ids under another name, for the library modules
  for m in $MODULES; do
    dir=$T/generated-sources/r/$(echo $m | tr . /)
    sed 's/public final class R {/public final class R2 {/' $dir/R.java > $dir/R2.java
  done
fi
