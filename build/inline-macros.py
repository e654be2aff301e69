#!/usr/bin/env python3
"""Replaces each @macro/NAME in the unpacked AARs' res files with its value and deletes the
<macro> elements, which aapt v1 does not know. Usage: inline-macros.py <folder of unpacked AARs>"""
import pathlib, re, sys

DEF = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')

files = [p for p in pathlib.Path(sys.argv[1]).glob('*/res/**/*.xml')]
macros = {}
for p in files:
    for name, value in DEF.findall(p.read_text(encoding='utf-8')):
        macros[name] = value.strip()

def resolve(value, depth=0):
    if depth > 20:
        raise SystemExit('macro loop: ' + value)
    return REF.sub(lambda m: resolve(macros[m.group(1)], depth + 1), value)

for p in files:
    text = p.read_text(encoding='utf-8')
    if '<macro' in text or '@macro/' in text:
        p.write_text(REF.sub(lambda m: resolve(macros[m.group(1)]), DEF.sub('', text)), encoding='utf-8')
