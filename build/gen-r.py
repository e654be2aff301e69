#!/usr/bin/env python3
"""Writes one R.java per AAR package with the symbols of that AAR's own R.txt and the app's ids.
Usage: gen-r.py <app R.txt> <folder of unpacked AARs> <source out dir>"""
import pathlib, re, sys

app_txt, aars, out = sys.argv[1:4]
APP = 'com.lorvonix.speedometer'

values = {}
for line in open(app_txt, encoding='utf-8'):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    values[(rtype, name)] = (kind, value)

def write(package, symbols):
    by_type = {}
    for (rtype, name), kind in symbols.items():
        kind, value = values.get((rtype, name), (kind, None))
        by_type.setdefault(rtype, []).append((kind, name, value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for kind, name, value in by_type[rtype]:
            if value is None:
                value = '{ }' if kind == 'int[]' else '0'
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    d = pathlib.Path(out, *package.split('.'))
    d.mkdir(parents=True, exist_ok=True)
    (d / 'R.java').write_text('\n'.join(lines) + '\n', encoding='utf-8')

lost = 0
packages = {}
for aar in sorted(pathlib.Path(aars).iterdir()):
    txt, manifest = aar / 'R.txt', aar / 'AndroidManifest.xml'
    if not txt.exists() or not manifest.exists() or txt.stat().st_size == 0:
        continue
    package = re.search(r'package="([^"]+)"', manifest.read_text(encoding='utf-8')).group(1)
    if package == APP:
        continue
    symbols = packages.setdefault(package, {})
    for line in open(txt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) not in symbols:
            symbols[(parts[1], parts[2])] = parts[0]
            lost += (parts[1], parts[2]) not in values

for package, symbols in packages.items():
    write(package, symbols)
if lost:
    print('gen-r: %d library symbols are not in the linked resources and are 0' % lost)
