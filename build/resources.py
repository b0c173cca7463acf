#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the served AARs' classes on the class path,
copies their res/ for Debian's aapt (which links against API 29), runs aapt to make R and the
resource package that Robolectric loads, and writes Robolectric's test_config.properties.

aapt knows only the API 29 android attributes. Resource folders for API 30 and up are left out of
the copies, and uses of newer android attributes are dropped from them; a newer attribute named in
a declare-styleable is put back into R afterwards (with its id from android-all), so that library
code that reads R.styleable.X_android_Y still finds its field."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('monitor-', 'espresso-idling-resource-')
APP_PACKAGE = 'com.obtaren.qwnote.app'
M2 = os.path.expanduser('~/.m2/repository')
ANDROID_ALL = M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = run(['aapt', 'dump', 'resources', FRAMEWORK])
        names = sorted(set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def new_attr_ids():
    """android.R.attr ids of API 35 (android-all), for attrs that API 29 lacks."""
    out = run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$attr'])
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r'public static final int (\w+) = (-?\d+);', out)}


def unpack_aars():
    """Unzips each AAR once; returns [(name, dir)]."""
    aars = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aars', name)
        dest = os.path.join(T, 'aar-test-classes' if name.startswith(TEST_AARS) else 'classes')
        # the stamp sits beside the extracted classes, so a cleaned classes folder gets them again
        stamp = os.path.join(dest, 'META-INF', 'aar-' + name)
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            # the .kotlin_module files let kotlinc find the AARs' top-level
                            # (extension) functions, such as core-ktx's View.updatePadding
                            if not n.startswith('META-INF/') or n.startswith('META-INF/services/') or n.endswith('.kotlin_module'):
                                z.extract(n, dest)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        aars.append((name, d))
    return aars


ATTR_USE = re.compile(r'\s+android:(\w+)\s*=\s*"[^"]*"')


def filter_res(src, dst, known, dropped_styleable, macros):
    """Copies one AAR's res/ without what aapt's API 29 can't link."""
    for sub in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)(?:-|$)', sub)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, sub), exist_ok=True)
        for f in os.listdir(os.path.join(src, sub)):
            s, d = os.path.join(src, sub, f), os.path.join(dst, sub, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()

            def unknown(n):
                return n not in known

            # attributes and style items naming newer android attrs
            text = ATTR_USE.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s*<item name="[^"]*"[^>]*>\s*\?android:attr/(\w+)\s*</item>',
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)

            text = re.sub(r'<declare-styleable name="(\w+)"([^>]*>)(.*?)</declare-styleable>',
                          lambda m: '<declare-styleable name="%s"%s%s</declare-styleable>' % (
                              m.group(1), m.group(2), re.sub(
                                  r'\s*<attr name="android:(\w+)"\s*/>',
                                  lambda a: (dropped_styleable.setdefault(m.group(1), set()).add(a.group(1)) or '')
                                  if unknown(a.group(1)) else a.group(0), m.group(3))),
                          text, flags=re.S)
            text = re.sub(r'\s*<macro [^>]*>.*?</macro>', '', text, flags=re.S)
            text = re.sub(r'@macro/(\w+)', lambda m: macro(m.group(1), macros), text)
            # aapt takes a fraction only as <item type="dimen">
            text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            if sub.startswith(('layout', 'xml')):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                          lambda m: m.group(1) + dedupe_attrs(m.group(2)) + m.group(3), text, flags=re.S)
            open(d, 'w', encoding='utf-8').write(text)


def dedupe_attrs(body):
    """aapt takes one attr once in a declare-styleable."""
    seen = set()

    def one(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    body = re.sub(r'<attr format="\w+" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', body)
    return re.sub(r'\s*<attr name="([\w:]+)"\s*/>', one, body)


def macro(name, macros):
    value = macros[name]
    m = re.match(r'@macro/(\w+)$', value)
    return macro(m.group(1), macros) if m else value


def patch_styleables(rjava, dropped, ids):
    """Puts the newer android attrs back into R.styleable arrays, sorted as aapt sorts them."""
    text = open(rjava, encoding='utf-8').read()
    for name, extra in dropped.items():
        extra = [a for a in sorted(extra) if a in ids and ' %s_android_%s ' % (name, a) not in text]
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % name, text)
        if not m or not extra:
            continue
        values = [int(v, 16) for v in re.findall(r'0x([0-9a-fA-F]+)', m.group(2))]
        fields = {f: values[int(i)] for f, i in
                  re.findall(r'public static final int %s_(\w+) = (\d+);' % name, text)}
        for a in extra:
            fields['android_' + a] = ids[a]
        order = sorted(fields.values())
        text = text[:m.start()] + m.group(1) + ', '.join('0x%08x' % v for v in order) + m.group(3) + text[m.end():]
        text = re.sub(r'(public static final int %s_(\w+) = )\d+;' % name,
                      lambda x: x.group(1) + '%d;' % order.index(fields[x.group(2)]), text)
        at = text.index(m.group(1))
        text = text[:at] + ''.join('public static final int %s_android_%s = %d;\n        ' % (
            name, a, order.index(ids[a])) for a in extra) + text[at:]
    open(rjava, 'w', encoding='utf-8').write(text)


def main():
    os.makedirs(T, exist_ok=True)
    known = framework_attrs()
    aars = unpack_aars()
    res_dirs, packages, dropped, macros = [], [], {}, {}
    for name, d in aars:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    for name, d in aars:
        if name.startswith(TEST_AARS):
            continue
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            pkg = re.search(r'package="([\w.]+)"', open(manifest, encoding='utf-8').read())
            if pkg:
                packages.append(pkg.group(1))
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            out = os.path.join(T, 'aar-res', name)
            shutil.rmtree(out, ignore_errors=True)
            filter_res(os.path.join(d, 'res'), out, known, dropped, macros)
            res_dirs.append(out)
    gen = os.path.join(T, 'aapt-tmp')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', apk, '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    extra = sorted(set(p for p in packages if p != APP_PACKAGE))
    cmd += ['--extra-packages', ':'.join(extra)]
    run(cmd)
    if dropped:
        ids = new_attr_ids()
        for rjava in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
            patch_styleables(rjava, dropped, ids)
    # only changed R files are replaced, so an unchanged build does not recompile everything
    out = os.path.join(T, 'generated-sources', 'aapt')
    for src in glob.glob(os.path.join(gen, '**', '*.java'), recursive=True):
        dst = os.path.join(out, os.path.relpath(src, gen))
        if not os.path.exists(dst) or open(dst, 'rb').read() != open(src, 'rb').read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(src, dst)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(ROOT, 'src/main/assets'), apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
