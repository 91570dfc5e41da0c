#!/usr/bin/env python3
"""Android resources for the Maven build (run by exec-maven-plugin at generate-sources).

Maven puts no AAR on a classpath, so this script:
 1. unpacks every AAR of target/aars-main.txt / aars-test.txt (written by maven-dependency-plugin)
    and copies their classes into target/classes (test-only AARs into target/test-classes),
    the first AAR in the list winning where two ship the same class;
 2. drops AAR resources that repeat one already taken from an earlier AAR, and keeps a differing
    file of a later AAR (the AndroidX family beside the support family) under a suffixed name;
 3. runs Debian's aapt once over the app's, the stand-ins' and the AARs' resources and assets,
    making target/resources.ap_ and R for the app's packages;
 4. writes each AAR package's R from its R.txt (values from the one aapt run, renamed files pointed
    at their suffixed copy) and com.valsavia.wechat.R2 (ButterKnife's copy of that package's R).
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
APP_PACKAGE = 'com.valsavia.screenshot'
APP_EXTRA_PACKAGES = ['com.valsavia.wechat', 'com.evtatro.sdk.payment', 'com.android.OpenMtaSDK']
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'

for prefix, uri in (('android', ANDROID_NS[1:-1]), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(prefix, uri)


def read_list(name):
    path = os.path.join(TARGET, name)
    with open(path) as f:
        return [p for p in f.read().strip().split(';') if p]


def unpack(aar, repo):
    rel = os.path.relpath(aar, repo)[:-len('.aar')]
    dest = os.path.join(TARGET, 'aars', rel)
    stamp = os.path.join(dest, '.unpacked')
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        open(stamp, 'w').close()
    return dest


def copy_classes(aar_dir, out_dir, taken):
    jars = [os.path.join(aar_dir, 'classes.jar')]
    libs = os.path.join(aar_dir, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename in taken or info.filename.startswith('META-INF/'):
                    continue
                taken.add(info.filename)
                target = os.path.join(out_dir, info.filename)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with z.open(info) as src, open(target, 'wb') as dst:
                    shutil.copyfileobj(src, dst)


def manifest_package(aar_dir):
    path = os.path.join(aar_dir, 'AndroidManifest.xml')
    return ET.parse(path).getroot().get('package')


def canonical(elem):
    return ET.tostring(elem)


def dedupe_res(aars, out_root):
    """Copies each AAR's res into out_root/<n>, dropping repeats; returns the res dirs and renames."""
    shutil.rmtree(out_root, ignore_errors=True)
    seen_values = {}
    seen_files = {}
    renames = {}  # package -> {(type, name): new name}
    dirs = []
    for n, (aar_dir, package) in enumerate(aars):
        res = os.path.join(aar_dir, 'res')
        if not os.path.isdir(res):
            continue
        out = os.path.join(out_root, '%02d' % n)
        for sub in sorted(os.listdir(res)):
            src_dir = os.path.join(res, sub)
            rtype = sub.split('-')[0]
            for fname in sorted(os.listdir(src_dir)):
                src = os.path.join(src_dir, fname)
                dst = os.path.join(out, sub, fname)
                if rtype == 'values':
                    root = ET.parse(src).getroot()
                    for child in list(root):
                        key = (sub, child.tag, child.get('type'), child.get('name'))
                        text = canonical(child)
                        if key in seen_values and seen_values[key] == text:
                            root.remove(child)
                        else:
                            seen_values.setdefault(key, text)
                    if len(root):
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        ET.ElementTree(root).write(dst, encoding='utf-8', xml_declaration=True)
                    continue
                with open(src, 'rb') as f:
                    digest = hashlib.sha1(f.read()).hexdigest()
                key = (sub, fname)
                if key in seen_files:
                    if seen_files[key] == digest:
                        continue
                    stem, ext = fname.split('.', 1)
                    new_stem = stem + '__' + re.sub(r'\W', '_', package)
                    renames.setdefault(package, {})[(rtype, stem)] = new_stem
                    dst = os.path.join(out, sub, new_stem + '.' + ext)
                else:
                    seen_files[key] = digest
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
        if os.path.isdir(out):
            point_at_renamed(out, renames.get(package, {}))
            dirs.append(out)
    return dirs, renames


def point_at_renamed(out, package_renames):
    """Within one AAR's copied files, points references (@layout/x in an <include>, ...) at that
    AAR's own suffixed copies: a renamed layout must include its family's layout, not the other's."""
    if not package_renames:
        return
    pattern = re.compile(r'@(\w+)/(\w+)')

    def repl(m):
        new = package_renames.get((m.group(1), m.group(2)))
        return '@%s/%s' % (m.group(1), new) if new else m.group(0)

    for sub in os.listdir(out):
        for fname in os.listdir(os.path.join(out, sub)):
            path = os.path.join(out, sub, fname)
            if not fname.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            changed = pattern.sub(repl, text)
            if changed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(changed)


def parse_rtxt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    entries = []
    with open(path) as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                entries.append(parts)
    return entries


def write_r(package, entries, values, renames, out_dir, class_name='R'):
    by_type = {}
    for kind, rtype, name, _ in entries:
        by_type.setdefault(rtype, {})[name] = kind
    lines = ['/* Generated by scripts/android-res.py from aapt output. Do not edit. */',
             'package %s;' % package, '', 'public final class %s {' % class_name]
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for name in sorted(by_type[rtype]):
            kind = by_type[rtype][name]
            source = (rtype, renames.get((rtype, name), name))
            value = values.get(source) or values.get((rtype, name))
            if value is None:
                continue
            if kind == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def put_if_changed(path, text):
    if os.path.exists(path):
        with open(path) as f:
            if f.read() == text:
                return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text)


def main():
    repo = sys.argv[1]
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]

    unpacked = [(d, manifest_package(d)) for d in (unpack(aar, repo) for aar in main_aars)]
    stamp = os.path.join(TARGET, 'aars-classes.stamp')
    listed = ';'.join(main_aars + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != listed:
        taken = set()
        for d, _ in unpacked:
            copy_classes(d, os.path.join(TARGET, 'classes'), taken)
        for aar in test_aars:
            copy_classes(unpack(aar, repo), os.path.join(TARGET, 'test-classes'), taken)
        with open(stamp, 'w') as f:
            f.write(listed)

    res_dirs, renames = dedupe_res(unpacked, os.path.join(TARGET, 'aars-res'))

    gen = os.path.join(TARGET, 'aapt-r')
    symbols = os.path.join(TARGET, 'aapt-symbols')
    for d in (gen, symbols):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK_RES,
           '--extra-packages', ':'.join(APP_EXTRA_PACKAGES),
           '-J', gen, '--output-text-symbols', symbols,
           '-F', os.path.join(TARGET, 'resources.ap_')]
    for assets in (os.path.join(BASE, 'src/main/assets'),):
        if os.path.isdir(assets):
            cmd += ['-A', assets]
    for res in [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'stubs/res')] + res_dirs:
        if os.path.isdir(res):
            cmd += ['-S', res]
    subprocess.run(cmd, check=True)

    all_entries = parse_rtxt(os.path.join(symbols, 'R.txt'))
    values = {(rtype, name): value for _, rtype, name, value in all_entries}
    out = os.path.join(TARGET, 'generated-sources', 'r')
    for package in [APP_PACKAGE] + APP_EXTRA_PACKAGES:
        path = os.path.join(out, *package.split('.'), 'R.java')
        put_if_changed(path, write_r(package, all_entries, values, {}, out))
    wechat = write_r('com.valsavia.wechat', all_entries, values, {}, out, 'R2')
    put_if_changed(os.path.join(out, 'com', 'valsavia', 'wechat', 'R2.java'), wechat)

    aar_entries = {}
    for aar_dir, package in unpacked:
        rtxt = os.path.join(aar_dir, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            aar_entries.setdefault(package, []).extend(parse_rtxt(rtxt))
    for package, entries in aar_entries.items():
        path = os.path.join(out, *package.split('.'), 'R.java')
        put_if_changed(path, write_r(package, entries, values, renames.get(package, {}), out))


if __name__ == '__main__':
    main()
