#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven resolved and makes the R classes and the resource package with Debian's aapt.
# Called by the pom in generate-sources: build/resources.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # list file, classes dir; prints the unpacked folders
  local list=$1 dest=$2 aar dir
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    [ "$dest" = "$target/classes" ] || ! grep -qF "$aar" "$target/aars-main.txt" || continue
    # group.artifact-version from the repository path: .../group/path/artifact/version/artifact-version.aar
    local ver art grp
    ver=$(basename "$(dirname "$aar")"); art=$(basename "$(dirname "$(dirname "$aar")")")
    grp=$(dirname "$(dirname "$(dirname "$aar")")"); grp=${grp#*repository/}; grp=${grp//\//.}
    dir=$aars/$grp.$art-$ver
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      touch "$dir/.done"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    rm -rf "$dest/META-INF"
    echo "$dir"
  done
}

unpack "$target/aars-main.txt" "$target/classes" > "$target/aars-main.dirs"
unpack "$target/aars-test.txt" "$target/test-classes" > /dev/null

# Libraries' res folders, dependents before their dependencies (longest R.txt first).
res_args=(); pkgs=()
while read -r dir; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
  if [ -d "$dir/res" ]; then echo "$(wc -l < "${dir}/R.txt" 2>/dev/null || echo 0) $dir/res"; fi
done < "$target/aars-main.dirs" | sort -rn | cut -d' ' -f2- > "$target/aars-res.txt" || true
while read -r dir; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
done < "$target/aars-main.dirs"
while read -r r; do res_args+=(-S "$r"); done < "$target/aars-res.txt"
pkgs+=(com.dalmevik.library)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
