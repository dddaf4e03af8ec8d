#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. target/srcview: links to every file under src/main/java except those in not-yet-built.txt.
2. Each AAR that Maven resolved (target/aars.txt): its classes go into target/classes; its res/ is
   made fit for Debian's aapt2 (API 29 framework): <macro> expanded, -vNN folders above 29 dropped,
   android: attributes that API 29 lacks declared under their real ids (read from android-all) or
   dropped; then compiled.
   AARs built against the old support library (JETIFY_AARS) get their class references
   rewritten to AndroidX (JETIFY_MAP), as Android's jetifier does.
3. One aapt2 link of the libraries and src/main/res + src/main/assets: R for app.alsavik.tr and
   every library package, and target/app.apk, which Robolectric reads through
   com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = os.path.expanduser(
    "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/"
    "android-all-15-robolectric-14663667-2.jar")
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# Library packages that are not served but whose R the code reads (the bindings read
# com.yalantis.ucrop.R.id.*): aapt2 writes an R for each with the app's own ids.
EXTRA_R_PACKAGES = ["com.yalantis.ucrop"]
# Served only as builds against the old Android support library: their classes' references to it
# are rewritten to the AndroidX classes (the same renames Android's jetifier makes).
JETIFY_AARS = ("refresh-layout-kernel-", "refresh-footer-classics-", "refresh-drawable-paint-")
JETIFY_MAP = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/view/NestedScrolling": "androidx/core/view/NestedScrolling",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
}
for p, u in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
             ("tools", "http://schemas.android.com/tools")):
    ET.register_namespace(p, u)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def srcview():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(TARGET, "srcview")
    left_out = set()
    with open(os.path.join(ROOT, "not-yet-built.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if line:
                left_out.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), src)
            if rel in left_out:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, name), dst)


def jetify(data, where):
    """A class file with the CONSTANT_Utf8 entries of its constant pool renamed by JETIFY_MAP."""
    import struct
    out, i = [data[:10]], 10
    count = struct.unpack(">H", data[8:10])[0]
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
             18: 4, 19: 2, 20: 2}
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in JETIFY_MAP.items():
                for o, w in ((old, new), (old.replace("/", "."), new.replace("/", "."))):
                    s = s.replace(o.encode(), w.encode())
            if b"android/support/" in s:
                sys.stderr.write("jetify: no AndroidX name for %s in %s\n" % (s.decode(errors="replace"), where))
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def framework_names():
    names = set()
    for line in run("aapt2", "dump", "resources", FRAMEWORK).splitlines():
        m = re.match(r"\s+resource 0x[0-9a-f]+ (\w+)/(\S+)", line)
        if m:
            names.add((m.group(1), m.group(2)))
    return names


def android_all_attrs():
    cache = os.path.join(TARGET, "android-all-attrs.txt")
    if not os.path.exists(cache):
        out = run("javap", "-constants", "-cp", ANDROID_ALL, "android.R$attr")
        with open(cache, "w") as f:
            for m in re.finditer(r"int (\w+) = (-?\d+);", out):
                f.write("%s %d\n" % (m.group(1), int(m.group(2)) & 0xffffffff))
    return dict(l.split() for l in open(cache))


class ResFilter:
    def __init__(self):
        self.framework = framework_names()
        self.newer = android_all_attrs()
        self.declared = set()

    def attr_ok(self, name):
        if ("attr", name) in self.framework:
            return True
        if name in self.newer:
            self.declared.add(name)
            return True
        return False

    def ref_ok(self, text):
        for kind, typ, name in re.findall(r"([@?])android:(?:(\w+)/)?([\w.]+)", text or ""):
            typ = typ or "attr"
            if typ == "attr" or kind == "?":
                if not self.attr_ok(name):
                    return False
            elif (typ, name) not in self.framework:
                return False
        return True

    def clean(self, el):
        for k in list(el.attrib):
            v = el.attrib[k]
            if k.startswith("{%s}" % ANDROID_NS) and not self.attr_ok(k.split("}")[1]):
                del el.attrib[k]
            elif not self.ref_ok(v) and k != "name":
                del el.attrib[k]
        for child in list(el):
            n = child.get("name", "")
            if child.tag in ("item", "attr") and n.startswith("android:") and not self.attr_ok(n[8:]):
                el.remove(child)
            elif not self.ref_ok(child.text) or (child.tag == "item" and not self.ref_ok(child.get("parent"))):
                el.remove(child)
            else:
                self.clean(child)
        if el.get("parent") and not self.ref_ok(el.get("parent")):
            del el.attrib["parent"]

    def filter_res(self, src, dst):
        macros = {}
        for d in os.listdir(src):
            if d.startswith("values"):
                for fn in os.listdir(os.path.join(src, d)):
                    for m in ET.parse(os.path.join(src, d, fn)).getroot().iter("macro"):
                        macros[m.get("name")] = (m.text or "").strip()
        for d in os.listdir(src):
            v = re.search(r"-v(\d+)$", d)
            if v and int(v.group(1)) > 29:
                continue
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            for fn in os.listdir(os.path.join(src, d)):
                path = os.path.join(src, d, fn)
                if not fn.endswith(".xml"):
                    shutil.copy(path, os.path.join(dst, d, fn))
                    continue
                text = open(path, encoding="utf-8").read()
                for _ in range(3):
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                root = ET.fromstring(text)
                for m in list(root.findall("macro")):
                    root.remove(m)
                self.clean(root)
                ET.ElementTree(root).write(os.path.join(dst, d, fn), encoding="utf-8", xml_declaration=True)


def extra_framework(names, attrs):
    """A tiny package "android" declaring the framework attributes newer than API 29."""
    d = os.path.join(TARGET, "framework-extra")
    apk = os.path.join(d, "framework-extra.apk")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res/values"))
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(d, "res/values/attrs.xml"), "w") as f:
        f.write("<resources>\n")
        for n in sorted(names):
            f.write('<attr name="%s" format="reference|color|boolean|dimension|float|integer|string|fraction"/>\n' % n)
            f.write('<public type="attr" name="%s" id="0x%08x"/>\n' % (n, int(attrs[n])))
        f.write("</resources>\n")
    run("aapt2", "compile", "--dir", os.path.join(d, "res"), "-o", os.path.join(d, "res.zip"))
    run("aapt2", "link", "-x", "--manifest", os.path.join(d, "AndroidManifest.xml"),
        "-o", apk, os.path.join(d, "res.zip"))
    return apk


def main():
    os.makedirs(TARGET, exist_ok=True)
    srcview()
    aars = [p for p in open(os.path.join(TARGET, "aars.txt")).read().strip().split(os.pathsep) if p]
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    filt = ResFilter()
    flats, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, "aar", name)
        if not os.path.exists(os.path.join(d, ".done")):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(d, "x"))
            x = os.path.join(d, "x")
            jars = [os.path.join(x, "classes.jar")] + [os.path.join(x, "libs", j) for j in
                                                        (os.listdir(os.path.join(x, "libs")) if os.path.isdir(os.path.join(x, "libs")) else [])]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for e in z.namelist():
                            if e.endswith((".class", ".kotlin_module")) or not (e.endswith("/") or e.startswith("META-INF/")):
                                if e.endswith(".class") and name.startswith(JETIFY_AARS):
                                    os.makedirs(os.path.dirname(os.path.join(classes, e)), exist_ok=True)
                                    with open(os.path.join(classes, e), "wb") as f:
                                        f.write(jetify(z.read(e), e))
                                else:
                                    z.extract(e, classes)
            res = os.path.join(x, "res")
            if os.path.isdir(res) and os.listdir(res):
                filt.filter_res(res, os.path.join(d, "res"))
                run("aapt2", "compile", "--dir", os.path.join(d, "res"), "-o", os.path.join(d, "res.zip"))
            with open(os.path.join(d, "declared.txt"), "w") as f:
                f.write("\n".join(sorted(filt.declared)))
            filt.declared = set()
            open(os.path.join(d, ".done"), "w").close()
        filt.declared |= set(open(os.path.join(d, "declared.txt")).read().split())
        if os.path.exists(os.path.join(d, "res.zip")):
            flats.append(os.path.join(d, "res.zip"))
        rtxt = os.path.join(d, "x", "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([\w.]+)"', open(os.path.join(d, "x", "AndroidManifest.xml")).read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    # The AARs come from Maven dependency-first; overlays go deepest dependency first.
    app_flat = os.path.join(TARGET, "app-res.zip")
    run("aapt2", "compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app_flat)
    extra = extra_framework(filt.declared, filt.newer)
    apk = os.path.join(TARGET, "app.apk")
    rdir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "-I", extra, "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "--min-sdk-version", "24", "--target-sdk-version", "34", "--auto-add-overlay",
           # Debian's aapt2 predates the manifest's <queries> (Android 11), so it only warns of it
           "--warn-manifest-validation",
           "--java", rdir, "-o", apk]
    packages += [p for p in EXTRA_R_PACKAGES if p not in packages]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for f in reversed(flats):
        cmd += ["-R", f]
    cmd += ["-R", app_flat]
    run(*cmd)
    os.makedirs(os.path.join(classes, "com/android/tools"), exist_ok=True)
    with open(os.path.join(classes, "com/android/tools/test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)


if __name__ == "__main__":
    main()
