#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on the
  class path (target/classes; test-only ones in target/test-classes),
- rewrites the libraries' resources into a form Debian's aapt (v1) reads, builds the small "android"
  package of newer framework attributes (build/framework-ext), runs aapt on the app's manifest and
  resources with every library's resources: R.java, R.txt and the resource APK,
- writes each library's R class from its R.txt with the app's final ids,
- writes com/android/tools/test_config.properties for Robolectric,
- links the first-commit files named in build/sources.list into target/listed-src.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR_FILES = os.path.join(TARGET, "aar-files")
AAR_TEST_FILES = os.path.join(TARGET, "aar-files-test")
AAR = os.path.join(TARGET, "aar")
RES_OUT = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APP_PACKAGE = "com.welleno.android.calderstewart"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Library R classes that the code reads app view ids through: they carry every id of the final table.
ALL_IDS = ("com.google.firebase", "com.google.android.material")


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack_aars():
    """Unpacks the AARs; returns their names and the names of those only tests use."""
    names, test_only = [], set()
    for folder in (AAR_FILES, AAR_TEST_FILES):
        for f in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if not f.endswith(".aar"):
                continue
            name = f[:-4]
            if folder == AAR_TEST_FILES:
                name = "test-" + name
                test_only.add(name)
            names.append(name)
            out = os.path.join(AAR, name)
            marker = os.path.join(out, ".unpacked")
            if not newer(os.path.join(folder, f), marker):
                continue
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, f)) as z:
                z.extractall(out)
            open(marker, "w").close()
    return names, test_only


def jar_into(jar, dest, tag):
    """Unzips a jar into a class folder; kotlin_module files get the library's name, services join."""
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir():
                continue
            name = info.filename
            if name.endswith(".kotlin_module"):
                name = "META-INF/%s-%s" % (tag, os.path.basename(name))
            elif name.upper().startswith("META-INF/") and not name.startswith("META-INF/services/"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(info)
            if name.startswith("META-INF/services/") and os.path.exists(path):
                with open(path, "rb") as f:
                    old = f.read()
                if data in old:
                    continue
                data = old.rstrip(b"\n") + b"\n" + data
            with open(path, "wb") as f:
                f.write(data)


def classes(names, test_only):
    """Library classes go to target/classes (test-only ones to target/test-classes), so that Maven puts
    them on the class paths; every other file there is removed, so that no class of an earlier build
    outlives its source leaving the list."""
    for folder in ("classes", "test-classes"):
        dest = os.path.join(TARGET, folder)
        record = os.path.join(TARGET, "aar-%s.txt" % folder)
        mine = [n for n in names if (n in test_only) == (folder == "test-classes")]
        stamp = "\n".join(mine)
        if os.path.exists(record) and os.path.isdir(dest) and open(record).read().split("\n---\n")[0] == stamp:
            keep = set(open(record).read().split("\n---\n")[1].split("\n"))
        else:
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            for name in mine:
                jars = [os.path.join(AAR, name, "classes.jar")]
                libs = os.path.join(AAR, name, "libs")
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
                for i, jar in enumerate(jars):
                    if os.path.exists(jar):
                        jar_into(jar, dest, "%s-%d" % (name, i))
            keep = {os.path.relpath(os.path.join(r, f), dest) for r, _, fs in os.walk(dest) for f in fs}
            with open(record, "w") as o:
                o.write(stamp + "\n---\n" + "\n".join(sorted(keep)))
        # A library class that stubs/lib replaces (README, Stand-ins) goes, so that only the stand-in's stays.
        stubs = os.path.join(ROOT, "stubs", "lib")
        replaced = {os.path.relpath(os.path.join(r, f), stubs)[:-len(".java")] for r, _, fs in os.walk(stubs)
                    for f in fs if f.endswith(".java")}
        for r, _, fs in os.walk(dest):
            for f in fs:
                rel = os.path.relpath(os.path.join(r, f), dest)
                if rel not in keep or rel.split("$")[0].replace(".class", "") in replaced:
                    os.remove(os.path.join(r, f))


# ---- resources -------------------------------------------------------------------------------

COMMENT = re.compile(r"<!--.*?-->", re.S)


def fix_values(text, macros):
    text = COMMENT.sub("", text)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<overlayable\b.*?</overlayable>", "", text, flags=re.S)
    text = re.sub(r"<staging-public-group\b.*?</staging-public-group>", "", text, flags=re.S)
    text = re.sub(r"<staging-public-group-final\b.*?</staging-public-group-final>", "", text, flags=re.S)
    text = re.sub(r"<public-group\b.*?</public-group>", "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)

    def styleable(m):
        body = m.group(2)
        seen = set()

        def attr(a):
            tag = a.group(0)
            n = re.search(r'name="([^"]+)"', tag).group(1)
            if n in seen:
                return ""
            seen.add(n)
            if n.startswith("android:"):
                tag = re.sub(r'\s+format="[^"]*"', "", tag)
            return tag
        body = re.sub(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>", attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    return text


def collect_macros(res):
    macros = {}
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            t = open(os.path.join(res, d, f), encoding="utf-8").read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        for k, v in macros.items():
            if v.startswith("@macro/"):
                macros[k] = macros.get(v[7:], v)
    return macros


def fix_xml(text, name, extra, ids, macros):
    text = COMMENT.sub("", text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    for m in re.finditer(r'@\+id/([A-Za-z0-9_]+)', text):
        ids.add(m.group(1))

    # <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> an attribute naming a new file
    while True:
        m = re.search(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', text, re.S)
        if not m:
            break
        n = "%s__inline%d" % (name, len(extra))
        body = m.group(2).strip()
        if 'xmlns:android' not in body.split(">", 1)[0]:
            body = re.sub(r"^<(\w[\w.:-]*)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        extra.append((n, body))
        attr = m.group(1)
        text = text[:m.start()] + text[m.end():]
        # put the attribute on the element that held the aapt:attr block: the nearest open tag before
        head = text[:m.start()]
        i = head.rfind("<")
        while i >= 0 and head[i + 1] in "/!?":
            i = head.rfind("<", 0, i)
        end = head.find(">", i)
        selfclose = head[end - 1] == "/"
        pos = end - 1 if selfclose else end
        text = text[:pos] + ' %s="@drawable/%s"' % (attr, n) + text[pos:]
    return text


def copy_res(src, dst, tag):
    """Copies a library's res folder to dst in a form that aapt v1 reads."""
    if os.path.exists(dst + ".done"):
        return
    shutil.rmtree(dst, ignore_errors=True)
    macros = collect_macros(src)
    ids = set()
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in sorted(os.listdir(sd)):
            sp, dp = os.path.join(sd, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            text = open(sp, encoding="utf-8").read()
            if d.startswith("values"):
                text = fix_values(text, macros)
            else:
                extra = []
                text = fix_xml(text, f[:-4], extra, ids, macros)
                for n, body in extra:
                    dd = os.path.join(dst, "drawable" + d[len(d.split("-")[0]):])
                    os.makedirs(dd, exist_ok=True)
                    with open(os.path.join(dd, n + ".xml"), "w", encoding="utf-8") as o:
                        o.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
            with open(dp, "w", encoding="utf-8") as o:
                o.write(text)
    if ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "zz_ids_%s.xml" % tag), "w") as o:
            o.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    open(dst + ".done", "w").close()


def framework_ext():
    src = os.path.join(ROOT, "build", "framework-ext")
    out = os.path.join(TARGET, "framework-ext.apk")
    stamp = max(os.path.getmtime(os.path.join(r, f)) for r, _, fs in os.walk(src) for f in fs)
    if os.path.exists(out) and os.path.getmtime(out) >= stamp:
        return out
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"),
                    "-S", os.path.join(src, "res"), "-I", FRAMEWORK, "-F", out], check=True, capture_output=True)
    return out


def aapt(names):
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    for name in names:
        r = os.path.join(AAR, name, "res")
        if os.path.isdir(r) and os.listdir(r):
            dst = os.path.join(RES_OUT, name)
            copy_res(r, dst, name)
            res_dirs.append(dst)
    ext = framework_ext()
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "34",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-I", ext, "-J", GEN, "--output-text-symbols", symbols,
            "-F", os.path.join(TARGET, "resources.ap_")]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.stderr.write("".join(l for l in (run.stdout + run.stderr).splitlines(True) if "rror" in l))
        sys.exit("aapt failed")
    return os.path.join(symbols, "R.txt")


def read_rtxt(path):
    entries = []
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            entries.append((p[0], p[1], p[2], p[3].strip()))
    return entries


def library_r(names, app_rtxt):
    final = {(t, n): (k, v) for k, t, n, v in read_rtxt(app_rtxt)}
    packages = {}
    for name in names:
        rt = os.path.join(AAR, name, "R.txt")
        man = os.path.join(AAR, name, "AndroidManifest.xml")
        if not os.path.exists(rt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg == APP_PACKAGE:
            continue
        packages.setdefault(pkg, set()).update((t, n) for _, t, n, _ in read_rtxt(rt))
    for pkg in ALL_IDS:
        packages.setdefault(pkg, set()).update(k for k in final if k[0] == "id")
    for pkg, keys in packages.items():
        by_type = {}
        for t, n in keys:
            if (t, n) in final:
                by_type.setdefault(t, []).append(n)
        lines = ["package %s;\n\npublic final class R {" % pkg]
        for t in sorted(by_type):
            lines.append("    public static final class %s {" % t)
            for n in sorted(by_type[t]):
                k, v = final[(t, n)]
                if k == "int[]":
                    lines.append("        public static final int[] %s = %s;" % (n, v))
                else:
                    lines.append("        public static final int %s = %s;" % (n, v))
            lines.append("    }")
        lines.append("}\n")
        d = os.path.join(GEN, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as o:
            o.write("\n".join(lines))


def test_config():
    d = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as o:
        o.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        o.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        o.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        o.write("android_custom_package=%s\n" % APP_PACKAGE)


def listed_sources(whole):
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "listed-src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    entries = []
    if whole:
        entries = [""]
    else:
        lists = [os.path.join(ROOT, "build", "sources.list")]
        parts = os.path.join(ROOT, "build", "sources.d")
        if os.environ.get("SOURCES_LIST"):
            lists = [os.environ["SOURCES_LIST"]]
        elif os.path.isdir(parts):
            lists += [os.path.join(parts, f) for f in sorted(os.listdir(parts)) if f.endswith(".list")]
        for path in lists:
            for line in open(path):
                line = line.split("#", 1)[0].strip()
                if line:
                    entries.append(line)
    excluded = set()
    for line in entries:
        if line.startswith("!"):
            excluded.add(line[1:].strip("/"))
    for line in entries:
        if line.startswith("!"):
            continue
        p = os.path.join(src, line)
        files = [p] if os.path.isfile(p) else [os.path.join(r, f) for r, _, fs in os.walk(p) for f in fs]
        for f in files:
            rel = os.path.relpath(f, src)
            if not rel.endswith((".java", ".kt")) or any(rel == e or rel.startswith(e + "/") for e in excluded):
                continue
            dst = os.path.join(out, rel)
            if os.path.lexists(dst):
                continue
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(f, dst)


def main():
    names, test_only = unpack_aars()
    classes(names, test_only)
    library_r(names, aapt(names))
    test_config()
    listed_sources(os.environ.get("WHOLE") == "1")


if __name__ == "__main__":
    main()
