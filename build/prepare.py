#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java to target/src, less the files listed in build/excluded/*.txt.
2. Unpacks every AAR that Maven resolved: classes into target/classes (test-only AARs
   into target/test-classes), first copy of a class wins.
3. Links src/main/res and the androidx-family AAR resources with Debian's aapt into
   R.java for com.cyvivia, target/res.ap_ and target/R.txt, and writes R for each
   library package from its own R.txt with the merged ids.
4. Writes the test_config.properties that points Robolectric at the resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def excluded():
    out = set()
    d = os.path.join(ROOT, 'build', 'excluded')
    for name in sorted(os.listdir(d)):
        if name.endswith('.txt'):
            for line in open(os.path.join(d, name)):
                line = line.split('#', 1)[0].strip()
                if line:
                    out.add(line.rstrip('/'))
    return out


def copy_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    skip = excluded()
    for dirpath, _, files in os.walk(src):
        for f in files:
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, ROOT)
            parts = rel.split('/')
            if any('/'.join(parts[:i]) in skip for i in range(1, len(parts) + 1)):
                continue
            out = os.path.join(dst, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(full, out)


def read_list(name):
    p = os.path.join(T, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x]


def unpack_aars():
    main = read_list('aars-main.txt')
    artifact = lambda a: os.path.dirname(os.path.dirname(a))  # group and artifact folders
    names = {artifact(a) for a in main}
    test = [a for a in read_list('aars-test.txt') if artifact(a) not in names]
    dirs = []
    for group, dest in ((main, 'classes'), (test, 'test-classes')):
        for aar in group:
            name = os.path.basename(aar)[:-4]
            out = os.path.join(T, 'aars', name)
            if not os.path.isdir(out):
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libs = os.path.join(out, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for info in z.infolist():
                            if info.is_dir() or not info.filename.endswith(('.class', '.kotlin_module')):
                                continue
                            target = os.path.join(T, dest, info.filename)
                            if not os.path.exists(target):
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, 'wb') as f:
                                    f.write(z.read(info))
            # android.support / android.arch resources clash with androidx; the older Java version's
            # own libraries (Facebook) are compiled against but not linked
            family_support = any(g in aar for g in ('/com/android/support/', '/android/arch/', '/com/facebook/'))
            if group is main and not family_support:
                dirs.append(out)
    return dirs


ID_TAG = re.compile(r'<id\s+name=')
ANDROID_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")|<attr\s+(name="android:[^"]+")\s+format="[^"]*"')


def fixed_res(aar_dir):
    res = os.path.join(aar_dir, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    out = os.path.join(T, 'aar-res', os.path.basename(aar_dir))
    if os.path.isdir(out):
        return out
    shutil.copytree(res, out)
    for dirpath, _, files in os.walk(out):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dirpath, f)
            text = open(p, encoding='utf-8').read()
            new = ID_TAG.sub('<item type="id" name=', text)
            new = ANDROID_FORMAT.sub(lambda m: '<attr ' + (m.group(1) or m.group(2)), new)
            if '/layout' in dirpath:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
    return out


def package_of(aar_dir):
    m = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', m).group(1)


def link(aar_dirs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m', '-J', gen,
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(T, 'res.ap_'), '--output-text-symbols', T,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in aar_dirs:
        r = fixed_res(d)
        if r:
            cmd += ['-S', r]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    merged = {}
    for line in open(os.path.join(T, 'R.txt')):
        typ, kind, name, value = line.rstrip('\n').split(' ', 3)
        merged[(kind, name)] = (typ, value)
    done = {'com.cyvivia'}
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        pkg = package_of(d)
        if pkg in done:
            continue
        done.add(pkg)
        kinds = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) < 3:
                continue
            kind, name = parts[1], parts[2]
            if (kind, name) in merged:
                kinds.setdefault(kind, []).append((name,) + merged[(kind, name)])
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for kind in sorted(kinds):
            lines.append('  public static final class %s {' % kind)
            for name, typ, value in kinds[kind]:
                if typ == 'int[]':
                    lines.append('    public static final int[] %s = %s;' % (name, value))
                else:
                    lines.append('    public static final int %s = %s;' % (name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(gen, *pkg.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def robolectric_manifest():
    """The manifest less its <receiver> entries. Robolectric instantiates every manifest receiver
    before Application.onCreate, which Android never does; the program's receivers inject from
    the component that onCreate builds, so under Robolectric they are created when a broadcast
    is delivered to them instead."""
    text = open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    text = re.sub(r'\s*<receiver\b[^>]*/>|\s*<receiver\b[^>]*[^/]>.*?</receiver>', '', text, flags=re.S)
    out = os.path.join(T, 'robolectric', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(text)
    return out


def test_config():
    out = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'res.ap_'))
        f.write('android_merged_manifest=%s\n' % robolectric_manifest())
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=com.cyvivia\n')


if __name__ == '__main__':
    copy_sources()
    link(unpack_aars())
    test_config()
