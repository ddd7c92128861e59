#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), see pom.xml.

1. Unpacks every AAR on the class path (target/aar-classpath.txt) and merges its classes.jar and
   libs/*.jar into target/classes, since Maven leaves AARs off the class path.
2. Copies each AAR's res/ into target/aar-res, adapted to what aapt 1 reads.
3. Links src/main/res with those resources by Debian's aapt: target/resources.ap_ (for Robolectric)
   and R.java for the app package and every package in R_PACKAGES, with an R.navigation class
   (aapt 1 has no navigation type: graphs are xml resources).
4. Copies src/main/java, less the files named in build/not-yet-built.txt, to target/src.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = sys.argv[2] if len(sys.argv) > 2 else '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.telrifen.cjsbds'
R_PACKAGES = ['com.telrifen.app', 'com.ixrozo.pay', 'com.ixrivia.pay', 'com.callaren.phonelogin',
              'com.telrifen.cjsbds.ixrozo', 'com.telrifen.cjsbds.identify', 'com.telrifen.cjsbds.bingronpulse',
              'com.media.picker', 'com.tools.pay', 'com.tools.pay.huawei', 'com.tools.pay.honor',
              'com.base.subscribe', 'com.talmevan.kitcommon', 'com.norronia.app.report.sdk', 'com.kitlibrary']


def unpack_aars():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    cp = open(os.path.join(TARGET, 'aar-classpath.txt')).read().strip()
    for aar in filter(None, cp.split(os.pathsep)):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(out, '.merged')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('/') or n.startswith('META-INF/') and not (n.startswith('META-INF/services/') or n.endswith('.kotlin_module')):
                                continue
                            z.extract(n, classes)
            open(stamp, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml')).read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(adapt_res(name, os.path.join(out, 'res')))
    return res_dirs, packages


def api_level(folder):
    m = re.search(r'-v(\d+)', folder)
    return int(m.group(1)) if m else 0


def adapt_res(name, src):
    dst = os.path.join(TARGET, 'aar-res', name)
    if os.path.exists(dst + '.done'):
        return dst
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        macros.update(('@dimen/' + n, '@fraction/' + n) for n in re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', text))
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(s, d)
                continue
            open(d, 'w').write(adapt_xml(open(s, encoding='utf-8').read(), macros))
    open(dst + '.done', 'w').close()
    return dst


def adapt_xml(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for k, v in macros.items():
        text = re.sub(re.escape(k if k.startswith('@') else '@macro/' + k) + r'\b', v, text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', text)
    text = re.sub(r'"@id/', '"@+id/', text)

    def styleable(m):  # an attr twice in one styleable, or android: attrs with a format
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s*format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def link(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(R_PACKAGES + packages) - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'), '--extra-packages', ':'.join(extra),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    subprocess.run(cmd, check=True)
    graphs = [f[:-4] for f in os.listdir(os.path.join(ROOT, 'src/main/res/xml'))
              if '<navigation' in open(os.path.join(ROOT, 'src/main/res/xml', f)).read()] \
        if os.path.isdir(os.path.join(ROOT, 'src/main/res/xml')) else []
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r).read()
        ids = [re.search(r'public static (?:final )?int %s=(0x[0-9a-f]+);' % g,
                         text.split('public static final class xml {')[1]).group(1) for g in graphs]
        nav = ''.join('        public static final int %s=%s;\n' % (g, i) for g, i in zip(graphs, ids))
        m = re.search(r'public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=' + m.group(1) + ';')
        text = text.rstrip()[:-1] + '    public static final class navigation {\n' + nav + '    }\n}\n'
        open(r, 'w').write(text)


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(TARGET, 'src')
    patterns = [l.split('#')[0].strip() for l in open(os.environ.get('NOT_YET_LIST') or os.path.join(ROOT, 'build/not-yet-built.txt'))]
    patterns = [p for p in patterns if p]
    exact = set(p for p in patterns if '*' not in p)
    globs = [p for p in patterns if '*' in p]
    wanted = set()
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel in exact or any(fnmatch.fnmatch(rel, g) for g in globs):
                continue
            wanted.add(rel)
            d = os.path.join(dst, rel)
            s = os.path.join(base, f)
            if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s) or os.path.getsize(d) != os.path.getsize(s):
                os.makedirs(os.path.dirname(d), exist_ok=True)
                shutil.copy2(s, d)
    for base, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(base, f))


if __name__ == '__main__':
    res_dirs, packages = unpack_aars()
    link(res_dirs, packages)
    copy_sources()
