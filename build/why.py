#!/usr/bin/env python3
"""Says why files do not build yet: follows their imports (and same-package names) through
build/not-yet-built.txt and prints the listed files they reach that fail on their own errors, with the
list's reason and the import chain.

    python3 build/why.py com/app/main/ZTApplication.java com/app/main/entrance/MainActivity.java
"""
import collections
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')


def main(roots):
    reason, group = {}, None
    for line in open(os.path.join(ROOT, 'build/not-yet-built.txt')):
        line = line.rstrip()
        if line.startswith('#'):
            group = line[2:]
        elif line:
            reason[line] = group
    defs, imports = collections.defaultdict(set), {}
    for dp, _, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(dp, f), SRC)
            text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            names = {f.rsplit('.', 1)[0]}
            if f.endswith('.kt'):
                names |= set(re.findall(r'^(?:\w+\s+)*(?:class|interface|object|fun|val|var)\s+(?:<[^>]*>\s*)?'
                                        r'(?:[\w.<>?, *]+\.)?(\w+)', text, re.M))
            for n in names:
                defs[pkg + '.' + n].add(rel)
            imports[rel] = set(re.findall(r'^\s*import\s+([\w.]+)', text, re.M))

    def deps(f):
        out = set()
        for i in imports[f]:
            parts = i.split('.')
            for n in range(len(parts), 1, -1):
                if '.'.join(parts[:n]) in defs:
                    out |= defs['.'.join(parts[:n])]
                    break
        return out - {f}

    via = {r: None for r in roots}
    todo = collections.deque(roots)
    while todo:
        f = todo.popleft()
        for d in deps(f):
            if d in reason and d not in via:
                via[d] = f
                todo.append(d)
    own = [f for f in via if f in reason and not reason[f].startswith('Import a file')]
    print('%d listed files reached, %d with errors of their own' % (sum(f in reason for f in via), len(own)))
    for f in own:
        chain, x = [], via[f]
        while x:
            chain.append(os.path.basename(x))
            x = via[x]
        print('%s | %s | %s' % (f, reason[f][:80], ' <- '.join(chain[:3])))


if __name__ == '__main__':
    main(sys.argv[1:])
