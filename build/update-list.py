#!/usr/bin/env python3
"""Rewrites build/not-yet-built.txt from the compilers.

Compiles every file of src/main/java the way the build does (kotlinc over the Kotlin and Java sources, then
javac), drops the files with errors and the files that import them, and repeats until what is left compiles.
The files dropped, grouped by their first error, become the new list.

    mvn -B -q generate-sources && python3 build/update-list.py

Needs what `mvn generate-sources` leaves in target/ (R.java and the unpacked AARs). Takes several minutes.
"""
import collections
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
TARGET = os.path.join(ROOT, 'target')
R_DIR = os.path.join(TARGET, 'generated-sources/r')
WORK = os.path.join(TARGET, 'update-list')
LIST = os.path.join(ROOT, 'build/not-yet-built.txt')
FIRST_COMMIT = '8115612'
KOTLIN = '1.9.25'


def mvn(*args):
    subprocess.run(['mvn', '-B', '-q', '-o', *args], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)


def class_path():
    out = os.path.join(WORK, 'cp.txt')
    mvn('dependency:build-classpath', '-Dmdep.outputFile=' + out)
    jars = [p for p in open(out).read().strip().split(':') if p.endswith('.jar')]
    for scope in ('compile', 'runtime'):
        base = os.path.join(TARGET, 'aar', scope)
        for dp, _, fn in os.walk(base) if os.path.isdir(base) else ():
            jars += [os.path.join(dp, f) for f in fn if f.endswith('.jar')]
    return ':'.join(jars)


def kotlin_compiler():
    repo = os.path.expanduser('~/.m2/repository')
    arts = ['org.jetbrains.kotlin:kotlin-compiler-embeddable:' + KOTLIN, 'org.jetbrains.kotlin:kotlin-stdlib:' + KOTLIN,
            'org.jetbrains.kotlin:kotlin-script-runtime:' + KOTLIN, 'org.jetbrains.kotlin:kotlin-reflect:1.6.10',
            'org.jetbrains.kotlin:kotlin-daemon-embeddable:' + KOTLIN,
            'org.jetbrains.intellij.deps:trove4j:1.0.20200330', 'org.jetbrains:annotations:13.0']
    paths = []
    for a in arts:
        g, n, v = a.split(':')
        jar = os.path.join(repo, g.replace('.', '/'), n, v, '%s-%s.jar' % (n, v))
        if not os.path.exists(jar):
            subprocess.run(['mvn', '-B', '-q', 'dependency:get', '-Dtransitive=false', '-Dartifact=' + a],
                           cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
        paths.append(jar)
    return ':'.join(paths)


def sources():
    files = []
    for dp, _, fn in os.walk(SRC):
        files += [os.path.relpath(os.path.join(dp, f), SRC) for f in fn if f.endswith(('.java', '.kt'))]
    return sorted(files)


def importers_of(files):
    """Maps each file to the files that import a class or top-level function it declares."""
    defined = collections.defaultdict(set)
    imports = {}
    for f in files:
        text = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        base = os.path.basename(f).rsplit('.', 1)[0]
        keys = {pkg + '.' + base}
        if f.endswith('.kt'):
            keys |= {pkg + '.' + n for n in re.findall(
                r'^(?:(?:public|internal|private|data|sealed|abstract|open|enum|annotation|inline|value|fun)\s+)*'
                r'(?:class|interface|object)\s+(\w+)', text, re.M)}
            keys |= {pkg + '.' + n for n in re.findall(
                r'^(?:(?:public|internal|inline|private|suspend|const)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?'
                r'(?:[\w.<>?, *]+\.)?(\w+)', text, re.M)}
            m = re.search(r'@file:JvmName\("(\w+)"\)', text)
            keys.add(pkg + '.' + (m.group(1) if m else base + 'Kt'))
        for k in keys:
            defined[k].add(f)
        imports[f] = re.findall(r'^\s*import\s+([\w.]+)', text, re.M)
    result = collections.defaultdict(set)
    for f, names in imports.items():
        for name in names:
            parts = name.split('.')
            for n in range(len(parts), 1, -1):
                key = '.'.join(parts[:n])
                if key in defined:
                    for d in defined[key] - {f}:
                        result[d].add(f)
                    break
    return result


def errors(output, stage, pattern):
    """First error of each staged file, with the missing symbol where javac names it on a later line."""
    found, other = {}, []
    lines = output.splitlines()
    for i, line in enumerate(lines):
        m = re.match(pattern, line)
        if not m:
            continue
        path, message = os.path.abspath(m.group(1)), m.group(2)
        for follow in lines[i + 1:i + 5]:
            if follow.strip().startswith('symbol:'):
                message += ' ' + follow.strip()
                break
        if path.startswith(stage + '/'):
            found.setdefault(path[len(stage) + 1:], message)
        else:
            other.append(line)
    return found, other


def main():
    os.makedirs(WORK, exist_ok=True)
    cp, kcp = class_path(), kotlin_compiler()
    files = sources()
    importers = importers_of(files)
    reason = {}

    def drop(bad):
        todo = list(bad)
        for f, why in bad.items():
            reason[f] = why
        while todo:
            for g in importers.get(todo.pop(), ()):
                if g not in reason:
                    reason[g] = 'uses a file not built'
                    todo.append(g)

    stage = os.path.join(WORK, 'stage')
    while True:
        shutil.rmtree(stage, ignore_errors=True)
        kept = [f for f in files if f not in reason]
        for f in kept:
            os.makedirs(os.path.join(stage, os.path.dirname(f)), exist_ok=True)
            os.link(os.path.join(SRC, f), os.path.join(stage, f))
        kout, jout = os.path.join(WORK, 'kotlin'), os.path.join(WORK, 'java')
        shutil.rmtree(kout, ignore_errors=True)
        shutil.rmtree(jout, ignore_errors=True)
        run = subprocess.run(['java', '-Xmx8g', '-Xss16m', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                              '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xskip-metadata-version-check',
                              '-Xnullability-annotations=@android.annotation:warn', '-cp', cp, '-d', kout,
                              stage, R_DIR, STUBS], capture_output=True, text=True)
        with open(os.path.join(WORK, 'kotlinc.log'), 'w') as log:
            log.write(run.stdout + run.stderr)
        bad, other = errors(run.stdout + run.stderr, stage, r'(\S+\.(?:kt|java)):\d+:\d+: error: (.*)')
        print('kotlinc: %d files, %d with errors' % (len(kept), len(bad)), flush=True)
        if not bad and run.returncode == 0:
            javas = [os.path.join(stage, f) for f in kept if f.endswith('.java')]
            for d in (R_DIR, STUBS):
                for dp, _, fn in os.walk(d):
                    javas += [os.path.join(dp, f) for f in fn if f.endswith('.java')]
            with open(os.path.join(WORK, 'javac-files.txt'), 'w') as out:
                out.write('\n'.join(javas))
            run = subprocess.run(['javac', '-J-Xmx6g', '-d', jout, '-cp', cp + ':' + kout, '-Xmaxerrs', '100000',
                                  '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-XDshould-stop.ifError=FLOW',
                                  '@' + os.path.join(WORK, 'javac-files.txt')], capture_output=True, text=True)
            bad, other = errors(run.stdout + run.stderr, stage, r'(\S+\.java):\d+: error: (.*)')
            print('javac: %d files with errors' % len(bad), flush=True)
            if not bad and run.returncode == 0:
                break
        if not bad:
            sys.exit('errors outside src/main/java:\n' + '\n'.join(other[:40] or run.stderr.splitlines()[-20:]))
        drop(bad)
    write_list(reason)
    print('%d files build, %d wait' % (len(files) - len(reason), len(reason)))


def write_list(reason):
    first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', FIRST_COMMIT, 'src/main/java'], cwd=ROOT,
                               capture_output=True, text=True, check=True).stdout.replace('src/main/java/', '').split())
    groups = collections.defaultdict(list)
    for f, why in reason.items():
        if f not in first:
            key = 'Added for the gaps, waiting on classes still missing (not of the first commit)'
        elif why == 'uses a file not built':
            key = 'Import a file of this list, so they build once it does'
        else:
            m = (re.search(r'symbol:\s+(?:class|variable|method)\s+(\w+)', why)
                 or re.search(r'package ([\w.]+) does not exist', why) or re.search(r'unresolved reference: (\w+)', why))
            key = ('Use what the tree does not hold yet: ' + m.group(1) if m
                   else 'Do not compile yet (missing supertypes, members or resources): ' + why[:80])
        groups[key].append(f)
    order = lambda k: (2 if k.startswith('Added') else 1 if k.startswith('Import') else 0, -len(groups[k]), k)
    out = ['# Files that do not compile yet, read by the build (pom.xml copies src/main/java into target/src-main',
           '# without them). One group a reason; build/update-list.py rewrites it. The list only shrinks.', '']
    for k in sorted(groups, key=order):
        out += ['# ' + k] + sorted(groups[k]) + ['']
    with open(LIST, 'w') as o:
        o.write('\n'.join(out))


if __name__ == '__main__':
    main()
