#!/usr/bin/env python3
"""Finds which of the given first-commit files compile together with the build's list: compiles the list
plus the candidates (Maven, in its own build folder), drops every candidate that has an error, and
repeats until the rest compiles. Prints the files that stay (relative to src/main/java).
Usage: python3 build/fit.py [--dir /tmp/fit] [--out kept.list] path...   (folders or files under src/main/java)
"""
import argparse, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")


def listed(paths):
    out = []
    for p in paths:
        a = os.path.join(SRC, p)
        if os.path.isfile(a):
            out.append(p)
        else:
            out += [os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(a) for f in fs if f.endswith((".java", ".kt"))]
    return out


def base_list():
    entries = []
    lists = [os.path.join(ROOT, "build", "sources.list")]
    parts = os.path.join(ROOT, "build", "sources.d")
    if os.path.isdir(parts):
        lists += [os.path.join(parts, f) for f in sorted(os.listdir(parts)) if f.endswith(".list")]
    for path in lists:
        entries += [l.split("#", 1)[0].strip() for l in open(path) if l.split("#", 1)[0].strip()]
    return entries


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--dir", default="/tmp/fit-%d" % os.getpid())
    ap.add_argument("--out")
    ap.add_argument("paths", nargs="+")
    a = ap.parse_args()
    cands = sorted(set(listed(a.paths)))
    base = base_list()
    lst = os.path.join(a.dir, "fit.list")
    os.makedirs(a.dir, exist_ok=True)
    for round_ in range(60):
        with open(lst, "w") as f:
            f.write("\n".join(base + cands) + "\n")
        env = dict(os.environ, SOURCES_LIST=lst)
        r = subprocess.run(["mvn", "-B", "-q", "-Dbuild.dir=" + a.dir, "compile"], cwd=ROOT, env=env,
                           capture_output=True, text=True)
        bad = set()
        for m in re.finditer(r"listed-src/([^\s:\[]+\.(?:java|kt))", r.stdout + r.stderr):
            bad.add(m.group(1))
        print("round %d: %d candidates, %d with errors" % (round_, len(cands), len(bad & set(cands))), file=sys.stderr)
        if r.returncode == 0:
            break
        if not bad & set(cands):
            sys.stderr.write((r.stdout + r.stderr)[-4000:])
            sys.exit("errors outside the candidates: the base list does not compile")
        cands = [c for c in cands if c not in bad]
    text = "\n".join(cands) + "\n"
    if a.out:
        open(a.out, "w").write(text)
    else:
        sys.stdout.write(text)


if __name__ == "__main__":
    main()
