# Copies src/main/java and stubs/ into one source folder, less the files the pom's src.excludes lists
# (stubs/ files as "stubs/<path>"). Usage: sources.py ROOT DEST EXCLUDES
import os, shutil, sys

root, dst = sys.argv[1], sys.argv[2]
excludes = {e.strip() for e in sys.argv[3].replace('\n', ',').split(',') if e.strip()}
wanted = {}
for base, prefix in ((os.path.join(root, 'src/main/java'), ''), (os.path.join(root, 'stubs'), 'stubs/')):
    for d, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            if prefix + rel not in excludes:
                wanted[rel] = os.path.join(d, f)
for d, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), dst)
        if rel not in wanted:
            os.remove(os.path.join(d, f))
for rel, s in wanted.items():
    t = os.path.join(dst, rel)
    if not os.path.exists(t) or os.path.getmtime(s) != os.path.getmtime(t) or os.path.getsize(s) != os.path.getsize(t):
        os.makedirs(os.path.dirname(t), exist_ok=True)
        shutil.copy2(s, t)
