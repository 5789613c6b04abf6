#!/usr/bin/env bash
# Writes README.md's section "Files left out of the build" from build/left-out.tsv.
# With --check, only tells whether README.md already says what the list says (exit 1 if not).
set -euo pipefail
cd "$(dirname "$0")/.."
begin='<!-- left-out list: written by build/readme-left-out.sh from build/left-out.tsv -->'
end='<!-- end of left-out list -->'
section=$(mktemp); new=$(mktemp); trap 'rm -f "$section" "$new"' EXIT
{
  echo "$begin"
  n=$(awk -F'\t' '!/^#/ && NF' build/left-out.tsv | wc -l)
  echo "$n source files are left out of the build for now (paths under src/main/java; stubs/sdk/... for a stand-in that builds on left-out classes). Each line: file, part, why."
  echo
  awk -F'\t' '!/^#/ && NF {printf "- `%s` (%s): %s\n", $1, ($2 == "" ? "-" : $2), $3}' build/left-out.tsv
  echo "$end"
} > "$section"
awk -v b="$begin" -v e="$end" -v f="$section" '
  $0 == b {while ((getline l < f) > 0) print l; skip = 1; next}
  $0 == e {skip = 0; next}
  !skip {print}' README.md > "$new"
if [ "${1:-}" = --check ]; then
  cmp -s "$new" README.md || { echo "README.md's left-out list differs from build/left-out.tsv: run build/readme-left-out.sh" >&2; exit 1; }
else
  cp "$new" README.md
fi
