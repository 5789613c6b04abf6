#!/usr/bin/env python3
"""Development aid: compile, put each source file that fails to compile on build/left-out.tsv, and repeat
until the build compiles. With --retry, first take every file off the list (or those under the given
paths), so that what compiles now comes back in. Run from the project root."""
import os, re, subprocess, sys
LIST = 'build/left-out.tsv'
parts = dict(l.rstrip('\n').split('\t')[::-1] for l in open('../shared/gaps/files-by-part.tsv')) \
    if os.path.exists('../shared/gaps/files-by-part.tsv') else {}
def load():
    rows = {}
    if os.path.exists(LIST):
        for l in open(LIST):
            if l.strip() and not l.startswith('#'):
                f = l.rstrip('\n').split('\t')
                rows[f[0]] = f[1:] + [''] * (2 - len(f[1:]))
    return rows
def save(rows):
    with open(LIST, 'w') as o:
        o.write('# Source files left out of the build (path under src/main/java, part, why). build/readme-left-out.sh writes README\'s list from it.\n')
        for p in sorted(rows):
            o.write('%s\t%s\t%s\n' % (p, rows[p][0], rows[p][1]))
rows = load()
args = sys.argv[1:]
if args and args[0] == '--retry':
    prefixes = args[1:]
    rows = {p: r for p, r in rows.items() if prefixes and not any(p.startswith(x) for x in prefixes)}
    save(rows)
kt = re.compile(r'^\[ERROR\] (?:file://)?.*?/target/((?:src|stubs)-in/\S+?\.kt):(?:\d+:\d+ |\[\d+, *\d+\] )(.*)$')
crash = re.compile(r'(?:While analysing|File being compiled:) .*?/target/((?:src|stubs)-in/\S+?\.kt)(?::\d+:\d+: (.*))?$')
jv = re.compile(r'^\[ERROR\] .*?/target/((?:src|stubs)-in/\S+?\.java):\[\d+,\d+\] (.*)$')
for rnd in range(40):
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    bad = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = kt.match(line) or jv.match(line) or crash.search(line)
        if m:
            # target/src-in/X is src/main/java/X; target/stubs-in/X is stubs/sdk/X
            path = re.sub(r'^src-in/', '', re.sub(r'^stubs-in/', 'stubs/sdk/', m.group(1)))
        if m and path not in bad:
            why = (m.group(2) or 'the Kotlin compiler fails on it').strip()
            nxt = lines[i + 1].strip() if i + 1 < len(lines) else ''
            if nxt.startswith('symbol:'):
                why += ' (' + ' '.join(nxt.split()) + ')'
            bad[path] = why[:200].replace('\t', ' ')
    if 'BUILD SUCCESS' in out:
        print('compiles; left out:', len(rows)); break
    if not bad:
        print(out[-4000:]); sys.exit('build fails with no file to leave out')
    for p, why in bad.items():
        rows[p] = [parts.get(p, ''), 'does not compile yet: ' + why]
    save(rows)
    print('round', rnd, 'left out', len(bad), 'more; total', len(rows), flush=True)
