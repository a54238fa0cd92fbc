# a star that grows and fades over the win screen
texture /particles/star.png
life 1200
size 2.0 12.0
