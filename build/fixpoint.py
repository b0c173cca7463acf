#!/usr/bin/env python3
"""Grows or shrinks build/left-out.txt until the build compiles.

  python3 build/fixpoint.py            compile; each first-commit file with an error goes on the
                                       list; again until the build is green
  python3 build/fixpoint.py --retry P  first takes every listed path that starts with P off the
                                       list (P may be '' for all), then does the same
  python3 build/fixpoint.py --retry-list F   the same for the paths listed in file F
Stops, printing the errors, when an error is in a file that is not a first-commit source
(stubs/, tests, generated R)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
INC = os.path.join(ROOT, 'target', 'included-src') + '/'
ERR = re.compile(r'(?:^e: |\[ERROR\] )(?:file://)?(/[^\s:\[]+\.(?:java|kt))[:\[]', re.M)


def load():
    return set(l.strip() for l in open(LIST) if l.strip()) if os.path.exists(LIST) else set()


def save(s):
    open(LIST, 'w').write(''.join(p + '\n' for p in sorted(s)))


def main():
    left = load()
    if '--retry' in sys.argv:
        prefix = sys.argv[sys.argv.index('--retry') + 1]
        left = set(p for p in left if not p.startswith(prefix))
        save(left)
    if '--retry-list' in sys.argv:
        wanted = set(l.strip() for l in open(sys.argv[sys.argv.index('--retry-list') + 1]) if l.strip())
        wanted |= set(w.replace('src/main/java/', '', 1) for w in wanted)
        left -= wanted
        save(left)
    for rnd in range(1, 60):
        r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print('green after %d rounds; %d files left out' % (rnd, len(left)))
            return 0
        bad, foreign = set(), []
        for m in ERR.finditer(out):
            path = m.group(1)
            if path.startswith(INC):
                bad.add(path[len(INC):])
            else:
                foreign.append(m.group(0))
        if foreign and not bad:
            print(out[-6000:])
            print('errors outside the first-commit sources:', *sorted(set(foreign))[:30], sep='\n  ')
            return 1
        if not bad:
            print(out[-6000:])
            return 1
        left |= bad
        save(left)
        print('round %d: %d more left out (%d in all)' % (rnd, len(bad), len(left)), flush=True)
    return 1


if __name__ == '__main__':
    sys.exit(main())
