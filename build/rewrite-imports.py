#!/usr/bin/env python3
"""Re-point import lines. Usage: build/rewrite-imports.py build/import-map.tsv [SRC_ROOT]
MAPPING.tsv: one 'old.fqcn<TAB>new.fqcn' per line ('#' comments allowed). Rewrites `import old;` (Java)
and `import old` / `import old as X` (Kotlin) in every .java/.kt file under SRC_ROOT (default src/main/java).
Idempotent: running it again changes nothing."""
import os, re, sys
m = {}
for l in open(sys.argv[1]):
    l = l.strip()
    if l and not l.startswith('#'):
        a, b = l.split('\t')[:2]
        m[a.strip()] = b.strip()
root = sys.argv[2] if len(sys.argv) > 2 else 'src/main/java'
pat = re.compile(r'^(\s*import\s+(?:static\s+)?)([\w.$]+)(\s*;?\s*(?:as\s+\w+\s*)?)$', re.M)
def sub(mo):
    name = mo.group(2)
    if name in m:
        return mo.group(1) + m[name] + mo.group(3)
    # static import or member import of a mapped class: old.Class.member
    head, _, tail = name.rpartition('.')
    if head in m:
        return mo.group(1) + m[head] + '.' + tail + mo.group(3)
    return mo.group(0)
n = 0
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            s = open(p, encoding='utf-8').read()
            t = pat.sub(sub, s)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t); n += 1
print('files changed:', n)
