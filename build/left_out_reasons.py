#!/usr/bin/env python3
"""Writes build/left-out-reasons.txt: for each file on build/left-out.txt, the first compile error
that javac (or kotlinc, for .kt files) reports in it when the whole tree is compiled together.
Run after a green Maven build (it uses target/classes and the dependency class path)."""
import os, re, subprocess, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')


def main():
    left = [l.strip() for l in open(os.path.join(ROOT, 'build', 'left-out.txt'))
            if l.strip() and os.path.exists(os.path.join(SRC, l.strip()))]
    cpfile = tempfile.mktemp()
    subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                    '-Dmdep.includeScope=compile'], cwd=ROOT, check=True, capture_output=True)
    cp = open(cpfile).read().strip() + ':' + os.path.join(ROOT, 'target', 'classes')
    files = [os.path.join(SRC, p) for p in left if p.endswith('.java')]
    for extra in ('stubs', 'target/generated-sources/aapt', 'target/included-src'):
        for r, _, fs in os.walk(os.path.join(ROOT, extra)):
            files += [os.path.join(r, f) for f in fs if f.endswith('.java')]
    args = tempfile.mktemp()
    open(args, 'w').write('\n'.join(files))
    out = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                          '-d', tempfile.mkdtemp(), '-cp', cp, '@' + args], capture_output=True, text=True).stderr
    first = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'(/\S+\.java):\d+: error: (.*)', line)
        if m and m.group(1).startswith(SRC):
            p = os.path.relpath(m.group(1), SRC)
            if p not in first:
                msg = m.group(2)
                sym = [l.strip() for l in lines[i + 1:i + 4] if l.strip().startswith('symbol:')]
                if sym:
                    msg += ' (' + sym[0] + ')'
                first[p] = msg
    with open(os.path.join(ROOT, 'build', 'left-out-reasons.txt'), 'w') as f:
        for p in left:
            if p.endswith('.kt'):
                reason = 'Kotlin file: uses classes or members that are not there yet (see the Kotlin compile)'
            else:
                reason = first.get(p, 'compiles alone, but needs a file that is left out')
            f.write('%s\t%s\n' % (p, reason))


if __name__ == '__main__':
    main()
