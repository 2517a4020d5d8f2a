#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java into target/app-src, leaving out what left-out.txt names.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go to
   target/classes (main) or target/test-classes (test only), their res/ to target/aar-res.
3. Rewrites the few aapt2-era constructs of the AARs' resources that Debian's aapt (v1) rejects.
4. Runs aapt: R.java for the app, target/resources.ap_ (resources + assets) for Robolectric.
5. Writes a small R for each library package whose classes extend the app R's, so library code reads the
   merged ids.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "target")
framework = sys.argv[2] if len(sys.argv) > 2 else "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.dordelix.Smart.TVRemote"


def left_out():
    entries = []
    with open(os.path.join(root, "left-out.txt"), encoding="utf-8") as f:
        for line in f:
            path = line.split("#", 1)[0].strip()
            if path:
                entries.append(path)
    return entries


def copy_sources():
    src = os.path.join(root, "src", "main", "java")
    dst = os.path.join(target, "app-src")
    shutil.rmtree(dst, ignore_errors=True)
    skip = left_out()
    for dirpath, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), src).replace(os.sep, "/")
            if any(rel == s or (s.endswith("/") and rel.startswith(s)) for s in skip):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, name), os.path.join(dst, rel))


def unpack_jar(jar, out):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or (n.startswith("META-INF/") and not n.startswith("META-INF/services/")
                                 and not n.endswith(".kotlin_module")):
                continue
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with z.open(info) as s, open(dest, "wb") as d:
                shutil.copyfileobj(s, d)


def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt or None)] of the main AARs, in a fixed order."""
    main_dir = os.path.join(target, "aars", "main")
    test_dir = os.path.join(target, "aars", "test")
    main = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test = sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []
    libs = []
    for scope, names, folder, classes in (("main", main, main_dir, "classes"),
                                          ("test", [n for n in test if n not in main], test_dir, "test-classes")):
        for name in names:
            if not name.endswith(".aar"):
                continue
            out = os.path.join(target, "aar", name[:-4])
            stamp = os.path.join(out, ".unpacked")
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(folder, name)) as z:
                    z.extractall(out)
                jars = [os.path.join(out, "classes.jar")]
                libdir = os.path.join(out, "libs")
                if os.path.isdir(libdir):
                    jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
                for jar in jars:
                    if os.path.exists(jar):
                        unpack_jar(jar, os.path.join(target, classes))
                open(stamp, "w").close()
            if scope == "main":
                manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
                pkg = re.search(r'package="([^"]+)"', manifest).group(1)
                res = os.path.join(out, "res")
                rtxt = os.path.join(out, "R.txt")
                libs.append((name[:-4], pkg, res if os.path.isdir(res) and os.listdir(res) else None,
                             rtxt if os.path.exists(rtxt) else None))
    return libs


# Framework API 29 (Debian's framework-res.apk) lacks these; the resources that use them are for newer levels.
NEWER_QUALIFIER = re.compile(r"-v(3[0-9])(?:$|-)")
LSTAR = 0x01010647  # android.R.attr.lStar (API 31): core's styleables use it; aapt links them without it
lstar_styleables = set()
ID_REF = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def fix_resources(libs):
    """Copies each library's res to target/aar-res with aapt v1's rejections rewritten; returns the -S dirs
    and the folder of the extra ids file (every id the AARs and the app name, so forward @id refs link)."""
    out_root = os.path.join(target, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    macros = {}
    for _, _, res, _ in libs:
        if not res:
            continue
        for dirpath, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                    text = open(os.path.join(dirpath, f), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
    ids = set()
    dirs = []
    for name, _, res, _ in libs:
        if not res:
            continue
        dest = os.path.join(out_root, name)
        for dirpath, _, files in os.walk(res):
            sub = os.path.basename(dirpath)
            if dirpath == res or NEWER_QUALIFIER.search(sub):
                continue
            for f in files:
                srcf = os.path.join(dirpath, f)
                dstf = os.path.join(dest, sub, f)
                os.makedirs(os.path.dirname(dstf), exist_ok=True)
                if not f.endswith(".xml"):
                    shutil.copy2(srcf, dstf)
                    continue
                text = open(srcf, encoding="utf-8").read()
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                for m in re.finditer(r'<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*)', text, re.S):
                    if '<attr name="android:lStar"' in m.group(2):
                        lstar_styleables.add(m.group(1))
                text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
                ids.update(ID_REF.findall(text))
                with open(dstf, "w", encoding="utf-8") as o:
                    o.write(text)
        dirs.append(dest)
    for dirpath, _, files in os.walk(os.path.join(root, "src", "main", "res")):
        for f in files:
            if f.endswith(".xml"):
                ids.update(ID_REF.findall(open(os.path.join(dirpath, f), encoding="utf-8").read()))
    extra = os.path.join(target, "aar-ids", "values")
    os.makedirs(extra, exist_ok=True)
    with open(os.path.join(extra, "ids.xml"), "w", encoding="utf-8") as o:
        o.write("<resources>\n")
        for i in sorted(ids):
            o.write(f'  <item type="id" name="{i}"/>\n')
        o.write("</resources>\n")
    return dirs, os.path.dirname(extra)


def run_aapt(res_dirs, ids_dir):
    rdir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    txt = os.path.join(target, "r-txt")
    os.makedirs(txt, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(root, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-S", ids_dir]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", rdir, "--output-text-symbols", txt, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    return rdir


def add_lstar(text, name):
    """Puts android:lStar back into styleable `name` (sorted array, shifted indexes, the _android_lStar field)."""
    m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % name, text)
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + text[m.end(2):]
    text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name,
                  lambda f: f.group(1) + str(int(f.group(2)) + (1 if int(f.group(2)) >= pos else 0)) + ";", text)
    field = "public static final int %s_android_lStar = %d;" % (name, pos)
    return text.replace(m.group(0)[:len(m.group(1))], field + "\n        " + m.group(1), 1)


def library_r(rdir, libs):
    app_r = os.path.join(rdir, *APP_PKG.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    for name in sorted(lstar_styleables):
        text = add_lstar(text, name)
    with open(app_r, "w", encoding="utf-8") as o:
        o.write(text)
    types = re.findall(r"public static class (\w+)", text)
    for pkg in sorted({p for _, p, _, rtxt in libs if rtxt} - {APP_PKG}):
        d = os.path.join(rdir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as o:
            o.write(f"package {pkg};\n\npublic final class R {{\n")
            for t in types:
                o.write(f"  public static final class {t} extends {APP_PKG}.R.{t} {{}}\n")
            o.write("}\n")


copy_sources()
libraries = unpack_aars()
dirs, ids_dir = fix_resources(libraries)
library_r(run_aapt(dirs, ids_dir), libraries)
