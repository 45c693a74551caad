#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aar-files, puts their classes into
# target/classes, and has aapt make R (and ButterKnife's R2) and target/resources.ap_.
# Argument: the framework-res.apk that aapt links against.
set -e
fw="$1"
t=target
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r"
res_args=""
pkgs="com.hikvision.minerva.b_ym_alarm:com.hikvision.minerva.b_ym_basicfun:com.hikvision.minerva.b_ym_campus:com.hikvision.minerva.b_ym_common:com.hikvision.minerva.b_ym_face:com.hikvision.minerva.b_ym_leave:com.hikvision.minerva.b_ym_publish:com.hikvision.minerva.b_ym_video:com.hikvision.minerva.c_ym_basiclib:com.hikvision.minerva.picker:com.hikvision.handi.b_ym_duty:com.hikvision.handi.b_ym_evaluate"
for aar in "$t"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$t/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../aar-files/$name.aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && jar xf "../aars/$name/classes.jar" && rm -rf META-INF); fi
  fi
  [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res_args \
  --extra-packages "$pkgs" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_"
for p in com/hikvision/minerva/b_ym_basicfun com/hikvision/minerva/b_ym_leave com/hikvision/minerva/b_ym_video; do
  sed 's/public final class R {/public final class R2 {/' "$t/generated-sources/r/$p/R.java" > "$t/generated-sources/r/$p/R2.java"
done
