#!/usr/bin/env python3
"""git merge driver for build/left-out.txt: a path that either side took off the list stays off;
a path that either side newly put on stays on. Then run build/fixpoint.py, which puts back what
the merged tree still can't compile.
Set up with: git config merge.leftout.driver 'python3 build/merge_leftout.py %O %A %B'"""
import sys


def read(p):
    try:
        return set(l.strip() for l in open(p) if l.strip())
    except FileNotFoundError:
        return set()


base, ours, theirs = (read(p) for p in sys.argv[1:4])
result = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(p + '\n' for p in sorted(result)))
