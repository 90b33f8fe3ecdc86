# Copies an AAR's res folder, rewritten into what Debian's aapt (v1) reads. Usage: aar_res.py SRC_RES DST_RES
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)


def skipped(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) >= 31


macros = {}
for folder in os.listdir(src):
    if folder.startswith('values') and not skipped(folder):
        for f in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()


def inline(text):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def styleable(match):
    block = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', match.group(0))
    block = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', block)
    return re.sub(r'\s*<attr name="android:lStar"\s*/>', '', block)


for folder in os.listdir(src):
    if skipped(folder):
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        path = os.path.join(src, folder, f)
        if not f.endswith('.xml'):
            shutil.copy(path, os.path.join(dst, folder, f))
            continue
        text = open(path, encoding='utf-8').read()
        if folder.startswith('values'):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
        if folder.startswith('layout'):
            text = text.replace('="@id/', '="@+id/')
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(inline(text))
