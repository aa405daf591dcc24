#!/usr/bin/env python3
"""Recomputes build/excluded-sources.txt: starts from the pieces (A.2.java and the like), compiles with Maven
(offline) and adds every file that an [ERROR] line names, until the build compiles. Run from the project's root:
python3 build/recompute-excluded.py [files that must compile ...]"""
import os
import re
import subprocess
import sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
root = 'src/main/java'
listed = 'build/excluded-sources.txt'
required = set(sys.argv[1:])
pieces = sorted(os.path.relpath(os.path.join(d, f), root)
                for d, _, files in os.walk(root) for f in files
                if re.search(r'\.\d+\.(java|kt)$', f))
excluded = set(pieces)
for attempt in range(60):
    with open(listed, 'w') as out:
        out.write(''.join(path + '\n' for path in sorted(excluded)))
    run = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    failing = set()
    for line in run.stdout.splitlines():
        if line.startswith('[ERROR]'):
            found = re.search(r'target/included-src/([^\s:\[]+\.(?:kt|java))', line)
            if found:
                failing.add(found.group(1))
    print('attempt %d: %d files fail' % (attempt, len(failing)), flush=True)
    if run.returncode == 0:
        print('compiles; %d files out' % len(excluded))
        break
    if failing & required:
        sys.exit('must compile but fail: %s' % ', '.join(sorted(failing & required)))
    if not failing:
        sys.exit(run.stdout[-3000:])
    excluded |= failing
