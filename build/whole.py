#!/usr/bin/env python3
"""The whole-tree mode: compiles every file under src/main/java, not only build/sources.list, and prints
every error without stopping at a count. Kotlin first (all Kotlin errors), then javac over every Java file
with whatever Kotlin compiled (from this run when it passed, else from the listed build in target/classes).
Usage (by Maven): mvn -Pwhole generate-sources exec:exec@whole   ->  target/whole/errors.txt"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET, CP = sys.argv[1], sys.argv[2]
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.2.21"
OUT = os.path.join(TARGET, "whole")
SRC = [os.path.join(ROOT, "src", "main", "java"), os.path.join(TARGET, "generated-sources", "r"),
       os.path.join(ROOT, "stubs", "lib")]


def jar(path):
    found = sorted(glob.glob(os.path.join(M2, path)))
    if not found:
        sys.exit("missing in ~/.m2: " + path)
    return found[-1]


def sources(ext):
    return [os.path.join(r, f) for d in SRC if os.path.isdir(d) for r, _, fs in os.walk(d) for f in fs if f.endswith(ext)]


def main():
    os.makedirs(OUT, exist_ok=True)
    kc = os.pathsep.join(jar(p) for p in [
        "org/jetbrains/kotlin/kotlin-compiler-embeddable/%s/*.jar" % KV,
        "org/jetbrains/kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar" % (KV, KV),
        "org/jetbrains/kotlin/kotlin-script-runtime/%s/*.jar" % KV,
        "org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar",
        "org/jetbrains/kotlin/kotlin-daemon-embeddable/%s/*.jar" % KV,
        "org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar",
        "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar",
        "org/jetbrains/annotations/13.0/annotations-13.0.jar"])
    parcelize = jar("org/jetbrains/kotlin/kotlin-parcelize-compiler/%s/*.jar" % KV)
    kout = os.path.join(OUT, "kotlin")
    shutil.rmtree(kout, ignore_errors=True)
    kts, javas = sources(".kt"), sources(".java")
    kerr, out_all, dropped = [], "", set()
    # Kotlin: every Kotlin error of the tree, then again without the files that had errors, until the
    # rest compiles, so that javac sees as many Kotlin classes as can be had.
    for round_ in range(8):
        with open(os.path.join(OUT, "kotlin-args.txt"), "w") as f:
            f.write("\n".join(['-d', kout, '-cp', CP, '-jvm-target', '17', '-Xjvm-default=disable', '-nowarn',
                               '-Xnullability-annotations=@android.annotation:ignore',
                               '-Xplugin=' + parcelize, '-no-stdlib', '-no-reflect']
                              + [k for k in kts if k not in dropped] + javas))
        k = subprocess.run(["java", "-Xmx6g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "@" + os.path.join(OUT, "kotlin-args.txt")], capture_output=True, text=True)
        text = k.stdout + k.stderr
        errs = [l for l in text.splitlines() if re.search(r"\.kt:\d+:\d+: error:", l)]
        if round_ == 0:
            kerr, out_all = errs, text
        bad = {re.split(r":\d+:\d+: error:", l)[0] for l in errs}
        bad = {b if os.path.isabs(b) else os.path.join(ROOT, b) for b in bad}
        if k.returncode == 0 or not bad - dropped:
            break
        dropped |= bad
    jcp = CP + os.pathsep + (kout if k.returncode == 0 else os.path.join(TARGET, "classes"))
    first = {os.path.relpath(os.path.join(ROOT, re.split(r":\d+", l)[0]), ROOT) for l in kerr}
    blocked = sorted(r for r in (os.path.relpath(d, ROOT) for d in dropped) if r not in first)
    unparsed, parse_errors = set(), []
    # javac stops at the parse when any file doesn't parse: such files are set aside (and reported).
    for _ in range(3):
        with open(os.path.join(OUT, "javac-args.txt"), "w") as f:
            f.write("\n".join(['-d', os.path.join(OUT, "java"), '-cp', jcp, '--release', '17', '-nowarn',
                               '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000']
                              + [s for s in sources(".java") if s not in unparsed]))
        j = subprocess.run(["javac", "-J-Xmx6g", "@" + os.path.join(OUT, "javac-args.txt")], capture_output=True, text=True)
        jerr = [l for l in (j.stdout + j.stderr).splitlines() if re.search(r"\.java:\d+: error:", l)]
        syntax = [l for l in jerr if re.search(r"error: (reached end of file|illegal start|class, interface|'[;(){}]' expected|<identifier> expected|not a statement|unclosed)", l)]
        if not syntax or len(syntax) < len(jerr):
            break
        parse_errors += syntax
        unparsed |= {os.path.join(ROOT, re.split(r":\d+", l)[0]) if not os.path.isabs(l) else re.split(r":\d+", l)[0] for l in syntax}
    jerr = parse_errors + jerr
    with open(os.path.join(OUT, "errors.txt"), "w") as f:
        f.write(out_all + "\n" + (j.stdout + j.stderr))
    per_file = {}
    for l in kerr + jerr:
        name = os.path.relpath(os.path.join(ROOT, re.split(r":\d+", l)[0]), ROOT)
        per_file[name] = per_file.get(name, 0) + 1
    with open(os.path.join(OUT, "per-file.tsv"), "w") as f:
        for name in sorted(per_file):
            f.write("%s\t%d\n" % (name, per_file[name]))
        for name in blocked:
            f.write("%s\tblocked (compiles only once the Kotlin files with errors do)\n" % name)
    files = {re.split(r":\d+", l.split("e: file://")[-1])[0] for l in kerr + jerr}
    print("Kotlin errors: %d, Java errors: %d, files with errors: %d (full list: %s)"
          % (len(kerr), len(jerr), len(files), os.path.join(OUT, "errors.txt")))


if __name__ == "__main__":
    main()
