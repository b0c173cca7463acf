#!/usr/bin/env python3
"""Grows or shrinks build/left-out.txt until the build compiles.

  python3 build/fixpoint.py            compile; each first-commit file with an error goes on the
                                       list; again until the build is green
  python3 build/fixpoint.py --retry P  first takes every listed path that starts with P off the
                                       list (P may be '' for all), then does the same
  python3 build/fixpoint.py --retry-list F   the same for the paths listed in file F
  --settle: once green, try once more the files that this run put on the list
Stops, printing the errors, when an error is in a file that is not a first-commit source
(stubs/, tests, generated R)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
INC = os.path.join(ROOT, 'target', 'included-src') + '/'
ERR = re.compile(r'(?:^e: |\[ERROR\] )(?:file://)?(/[^\s:\[]+\.(?:java|kt))[:\[]', re.M)


PIECE = re.compile(r'\.\d+\.(java|kt)$')  # X.2.java ...: a piece or repeat of X, merged by hand


def load():
    """The list, less paths that no longer exist (renamed or merged away)."""
    if not os.path.exists(LIST):
        return set()
    src = os.path.join(ROOT, 'src', 'main', 'java')
    return set(l.strip() for l in open(LIST) if l.strip() and os.path.exists(os.path.join(src, l.strip())))


def save(s):
    open(LIST, 'w').write(''.join(p + '\n' for p in sorted(s)))


def main():
    left = load()
    if '--retry' in sys.argv:
        prefix = sys.argv[sys.argv.index('--retry') + 1]
        left = set(p for p in left if not p.startswith(prefix) or PIECE.search(p))
        save(left)
    if '--retry-list' in sys.argv:
        wanted = set(l.strip() for l in open(sys.argv[sys.argv.index('--retry-list') + 1]) if l.strip())
        wanted |= set(w.replace('src/main/java/', '', 1) for w in wanted)
        left -= set(w for w in wanted if not PIECE.search(w))
        save(left)
    start = set(left)
    tried_again = set()
    for rnd in range(1, 60):
        r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            # A file put on the list only because another one broke it for a round (a duplicate
            # class, say) is tried once more, so it does not stay out for nothing.
            again = (left - start) - tried_again if '--settle' in sys.argv else set()
            if again:
                tried_again |= again
                left -= again
                save(left)
                print('round %d: green; trying %d files put on the list in this run again' % (rnd, len(again)), flush=True)
                continue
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
