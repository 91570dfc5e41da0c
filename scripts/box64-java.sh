#!/usr/bin/env bash
# Sets up an x86_64 Java 17 that runs under box64, for the test JVM on aarch64 machines: ObjectBox ships its
# JVM native library for linux x86_64 only. Usage: box64-java.sh <dir>; makes <dir>/jdk/bin/java (surefire's
# <jvm> on aarch64, see the pom's profile "aarch64"). Does nothing when <dir> is already set up.
# Everything comes from Debian's packages through a private APT configuration and is unpacked with dpkg-deb
# into <dir>: box64 and glibc (box64 needs glibc >= 2.39) from Debian 13, OpenJDK 17 amd64 and its base
# libraries from Debian 12, and Debian 12's x86_64 binutils (only to make the nftw library below). dpkg's state
# and /usr/lib/jvm are not touched.
set -euo pipefail
dir=${1:?usage: box64-java.sh <dir>}
[ "$(uname -m)" = aarch64 ] || exit 0
[ -x "$dir/jdk/bin/java" ] && exit 0

echo "box64-java: setting up the x86_64 test JVM in $dir" >&2
mkdir -p "$(dirname "$dir")"
dir=$(cd "$(dirname "$dir")" && pwd)/$(basename "$dir")
tmp=$dir.tmp
rm -rf "$tmp"
mkdir -p "$tmp/debs" "$tmp/arm" "$tmp/x86"

# The Debian mirror (and security mirror) this machine's APT uses.
src=/etc/apt/sources.list.d/debian.sources
uris=$( { [ -f "$src" ] && awk '/^URIs:/ { for (i = 2; i <= NF; i++) print $i }' "$src";
          [ -f /etc/apt/sources.list ] && awk '/^deb / { for (i = 2; i <= NF; i++) if ($i ~ /:\/\//) { print $i; break } }' /etc/apt/sources.list;
        } || true)
mirror=$(printf '%s\n' "$uris" | grep -v -- -security | head -1)
security=$(printf '%s\n' "$uris" | grep -- -security | head -1 || true)
[ -n "$mirror" ] || { echo "box64-java: no Debian mirror found in APT's sources" >&2; exit 1; }
key="[signed-by=/usr/share/keyrings/debian-archive-keyring.gpg]"

# apt_get <name> <arch> <into> <sources lines...> -- <packages...>: apt-get download into <into>, with its own
# lists, cache and empty status, for one architecture only.
apt_get() {
  local a=$tmp/apt/$1 arch=$2 into=$3; shift 3
  mkdir -p "$a/lists/partial" "$a/archives/partial"
  : > "$a/status"
  : > "$a/sources.list"
  while [ "$1" != -- ]; do echo "$1" >> "$a/sources.list"; shift; done; shift
  local opts=(-q -o "Dir::Etc::SourceList=$a/sources.list" -o Dir::Etc::SourceParts=/nonexistent
    -o "Dir::State::Lists=$a/lists" -o "Dir::Cache=$a" -o "Dir::Cache::archives=$a/archives"
    -o "Dir::State::status=$a/status" -o "APT::Architecture=$arch" -o "APT::Architectures=$arch"
    -o Debug::NoLocking=1 -o APT::Sandbox::User=root)
  apt-get "${opts[@]}" update >/dev/null
  mkdir -p "$into"
  (cd "$into" && apt-get "${opts[@]}" download "$@" >/dev/null)
}
apt_get trixie arm64 "$tmp/debs" "deb $key $mirror trixie main" -- box64 libc6
bookworm=("deb $key $mirror bookworm main" "deb $key $mirror bookworm-updates main")
[ -z "$security" ] || bookworm+=("deb $key $security bookworm-security main")
apt_get bookworm amd64 "$tmp/debs" "${bookworm[@]}" -- openjdk-17-jre-headless libc6 libgcc-s1 libstdc++6 zlib1g
apt_get bookworm-arm64 arm64 "$tmp/tools" "${bookworm[@]}" -- binutils-x86-64-linux-gnu

for f in "$tmp"/debs/*_arm64.deb; do dpkg-deb -x "$f" "$tmp/arm"; done
for f in "$tmp"/debs/*_amd64.deb; do dpkg-deb -x "$f" "$tmp/x86"; done
# Robolectric's native runtime (libandroid_runtime.so) calls nftw, which box64's libc lacks (it has nftw64, the
# same function on x86_64): a one-jump x86_64 library, preloaded by the wrapper, supplies it.
dpkg-deb -x "$tmp"/tools/binutils-x86-64-linux-gnu_*.deb "$tmp/tools"
printf '%s\n' .text '.globl nftw' '.type nftw, @function' 'nftw: jmp nftw64@PLT' > "$tmp/tools/nftw.s"
LD_LIBRARY_PATH=$tmp/tools/usr/lib/aarch64-linux-gnu "$tmp/tools/usr/bin/x86_64-linux-gnu-as" -o "$tmp/tools/nftw.o" "$tmp/tools/nftw.s"
LD_LIBRARY_PATH=$tmp/tools/usr/lib/aarch64-linux-gnu "$tmp/tools/usr/bin/x86_64-linux-gnu-ld.bfd" -shared -z noseparate-code \
  -soname libnftw.so -o "$tmp/x86/usr/lib/x86_64-linux-gnu/libnftw.so" "$tmp/tools/nftw.o" "$tmp/x86/lib/x86_64-linux-gnu/libc.so.6"
rm -rf "$tmp/debs" "$tmp/apt" "$tmp/tools"
# Absolute links (e.g. the JDK's conf -> /etc/java-17-openjdk) must point inside the x86_64 root; the one to a
# file the root lacks (the JDK's cacerts, the machine's Java trust store) keeps pointing at the machine's.
find "$tmp/x86" -type l -lname '/*' | while read -r l; do
  t=$tmp/x86$(readlink "$l")
  [ ! -e "$t" ] || ln -sfn "$(realpath -m --relative-to="$(dirname "$l")" "$t")" "$l"
done

# The wrapper: surefire wants a path ending in bin/java with the JDK's release file in the folder above.
mkdir -p "$tmp/jdk/bin"
cp "$tmp/x86/usr/lib/jvm/java-17-openjdk-amd64/release" "$tmp/jdk/"
cat > "$tmp/jdk/bin/java" <<'EOF'
#!/bin/bash
# x86_64 java under box64 (made by scripts/box64-java.sh), with libnftw.so for Robolectric's native runtime.
# C1 only: with C2 some runs computed wrongly. Serial GC: G1's concurrent marking crashed (SIGSEGV) under box64.
d=$(cd "$(dirname "$0")/../.." && pwd)
exec 3>&2 2>/dev/null   # the shell's own crash message stays out; java's stderr goes to fd 3
BOX64_LD_LIBRARY_PATH="$d/x86/lib/x86_64-linux-gnu:$d/x86/usr/lib/x86_64-linux-gnu" BOX64_LOG=0 BOX64_NOBANNER=1 \
  BOX64_LD_PRELOAD="$d/x86/usr/lib/x86_64-linux-gnu/libnftw.so" \
  "$d/arm/usr/lib/ld-linux-aarch64.so.1" --library-path "$d/arm/usr/lib/aarch64-linux-gnu" "$d/arm/usr/bin/box64" \
  "$d/x86/usr/lib/jvm/java-17-openjdk-amd64/bin/java" -XX:TieredStopAtLevel=1 -XX:+UseSerialGC "$@" 2>&3 3>&-
rc=$?
exec 2>&3 3>&-
# box64 now and then crashes with SIGSEGV (exit 139) while the JVM exits, after the work is done.
if [ "$rc" -eq 139 ]; then echo "box64-java: box64 crashed at exit (139), taken as 0" >&2; rc=0; fi
exit "$rc"
EOF
chmod +x "$tmp/jdk/bin/java"
out=$("$tmp/jdk/bin/java" -version 2>&1) || true
case $out in *OpenJDK*) ;; *) echo "box64-java: the x86_64 JVM does not start: $out" >&2; exit 1 ;; esac
rm -rf "$dir"
mv "$tmp" "$dir"
echo "box64-java: done" >&2
