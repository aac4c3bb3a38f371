#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that src/main/res defines and whose
name stands in the first commit's index (src/main/java/com/fennelin/news/R$*.java) to the id
given there, so the numbers written in the code keep their meaning. aapt refuses a public entry
for an undefined resource, so only defined ones are pinned; names that another res/values file
already pins are skipped. Run from the project's root (or pass it as the first argument).
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

root = sys.argv[1] if len(sys.argv) > 1 else "."
RES = os.path.join(root, "src/main/res")
INDEX = os.path.join(root, "src/main/java/com/fennelin/news")
OUT = os.path.join(RES, "values/public.xml")

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "bool": "bool", "integer": "integer", "plurals": "plurals", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array"}


def defined():
    """(type, R field name) -> resource name as written in res/."""
    found = {}

    def add(rtype, name):
        if name and not name.startswith("android:"):
            found[(rtype, name.replace(".", "_"))] = name

    for path in glob.glob(os.path.join(RES, "*", "*")):
        folder = os.path.basename(os.path.dirname(path))
        rtype = folder.split("-")[0]
        if path.endswith(".xml"):
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            for name in re.findall(r'@\+id/(\w+)', text):
                add("id", name)
        if rtype != "values":
            add(rtype, os.path.basename(path).split(".")[0])
            continue
        if not path.endswith(".xml") or os.path.abspath(path) == os.path.abspath(OUT):
            continue
        for el in ET.parse(path).getroot().iter():
            name = el.get("name")
            if el.tag in VALUE_TAGS:
                add(VALUE_TAGS[el.tag], name)
            elif el.tag == "item" and el.get("type"):
                add(el.get("type"), name)
    return found


def pinned_elsewhere():
    pins = set()
    for path in glob.glob(os.path.join(RES, "values*", "*.xml")):
        if os.path.abspath(path) == os.path.abspath(OUT):
            continue
        for el in ET.parse(path).getroot().iter("public"):
            pins.add((el.get("type"), el.get("name").replace(".", "_")))
    return pins


def index():
    ids = {}
    for path in glob.glob(os.path.join(INDEX, "R$*.java")):
        rtype = os.path.basename(path)[2:-5]
        if rtype == "styleable":
            continue
        with open(path, encoding="utf-8") as fh:
            for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', fh.read()):
                ids[(rtype, name)] = int(value, 0)
    return ids


def numbers_in_code():
    """Resource numbers (0x7f...... or 2130......-2131......) written in the Java sources."""
    found = set()
    for folder in ("src/main/java", "stubs"):
        for path in glob.glob(os.path.join(root, folder, "**", "*.java"), recursive=True):
            if re.search(r"/R(\$\w+)?\.java$", path):
                continue
            with open(path, encoding="utf-8", errors="replace") as fh:
                for value in re.findall(r"\b(0x7f[0-9a-fA-F]{6}|21[3][0-9]{7})\b", fh.read()):
                    found.add(int(value, 0))
    return found


def pinned_ids():
    ids = set()
    for path in glob.glob(os.path.join(RES, "values*", "*.xml")):
        if os.path.abspath(path) != os.path.abspath(OUT):
            for el in ET.parse(path).getroot().iter("public"):
                ids.add(int(el.get("id"), 0))
    return ids


def main():
    have = defined()
    skip = pinned_elsewhere()
    ids = index()
    rows = sorted((rid, rtype, have[(rtype, name)])
                  for (rtype, name), rid in ids.items()
                  if (rtype, name) in have and (rtype, name) not in skip)
    # Each number in the code must end up pinned: its R$*.java name defined, or pinned elsewhere.
    names = {rid: key for key, rid in ids.items()}
    pinned = {rid for rid, _, _ in rows} | pinned_ids()
    for rid in sorted(numbers_in_code() - pinned):
        print("warning: 0x%08x (%s) in the code is not pinned" % (rid, "/".join(names.get(rid, ("?", "unnamed")))),
              file=sys.stderr)
    with open(OUT, "w", encoding="utf-8") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n')
        fh.write("<!-- Made by tools/public_ids.py from the first commit's R$*.java; run it again"
                 " after adding resources. -->\n<resources>\n")
        for rid, rtype, name in rows:
            fh.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (rtype, name, rid))
        fh.write("</resources>\n")
    print("%s: %d resources pinned" % (os.path.relpath(OUT, root), len(rows)))


if __name__ == "__main__":
    main()
