#!/usr/bin/env python3
"""Puts the array and attr resource types back at the numbers R.java gives them.

R.java, which the code is compiled against, numbers array 0x7f01 and attr 0x7f02, but aapt 1
insists that attr is a package's first type. So public.xml pins the two the other way round, and
after aapt this swaps type ids 0x01 and 0x02 in the packaged resources: the type chunks and type
names of resources.arsc, and every resource id in it and in the compiled XML files.

Usage: swap_types.py resources.ap_
"""
import struct, sys, zipfile

def swap(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 2):
        return v ^ 0x00030000
    return v

def patch_id(b, off):
    struct.pack_into('<I', b, off, swap(struct.unpack_from('<I', b, off)[0]))

def patch_value(b, off):
    # Res_value: size u16, res0 u8, dataType u8, data u32; references and attributes hold ids
    if b[off + 3] in (0x01, 0x02, 0x07, 0x08):
        patch_id(b, off + 4)

def chunks(b, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', b, start)
        yield start, ctype, hsize, size
        start += size

def patch_xml(b):
    _, _, hsize, size = next(chunks(b, 0, 8))
    for off, ctype, h, sz in chunks(b, hsize, size):
        if ctype == 0x0180:  # resource map
            for i in range(off + h, off + sz, 4):
                patch_id(b, i)
        elif ctype == 0x0102:  # start element
            ext = off + h
            astart, asize, count = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(count):
                patch_value(b, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            patch_value(b, off + h + 4)

def patch_type(b, off, h):
    b[off + 8] = swap(0x7f000000 | b[off + 8] << 16) >> 16 & 0xff
    count, entries_start = struct.unpack_from('<II', b, off + 12)
    for i in range(count):
        e = struct.unpack_from('<I', b, off + h + 4 * i)[0]
        if e == 0xffffffff:
            continue
        e += off + entries_start
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 0x0001:  # map entry: parent, count, then (name, value) pairs
            patch_id(b, e + 8)
            for j in range(struct.unpack_from('<I', b, e + 12)[0]):
                patch_id(b, e + esize + 12 * j)
                patch_value(b, e + esize + 12 * j + 4)
        else:
            patch_value(b, e + esize)

def patch_table(b):
    _, _, hsize, size = next(chunks(b, 0, 8))
    for off, ctype, h, sz in chunks(b, hsize, size):
        if ctype != 0x0200:  # package
            continue
        type_strings = off + struct.unpack_from('<I', b, off + 268)[0]
        o = type_strings + struct.unpack_from('<H', b, type_strings + 2)[0]
        first, second = struct.unpack_from('<II', b, o)
        struct.pack_into('<II', b, o, second, first)
        for coff, ctype2, ch, csz in chunks(b, off + h, off + sz):
            if ctype2 == 0x0202:  # type spec
                b[coff + 8] = swap(0x7f000000 | b[coff + 8] << 16) >> 16 & 0xff
            elif ctype2 == 0x0201:
                patch_type(b, coff, ch)

path = sys.argv[1]
with zipfile.ZipFile(path) as z:
    items = [(i, bytearray(z.read(i))) for i in z.infolist()]
for info, b in items:
    if info.filename == 'resources.arsc':
        patch_table(b)
    elif info.filename.endswith('.xml') and b[:2] == b'\x03\x00':
        patch_xml(b)
with zipfile.ZipFile(path, 'w') as z:
    for info, b in items:
        z.writestr(info, bytes(b))
