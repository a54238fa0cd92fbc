# a puff where a card leaves the board
texture /particles/pop.png
life 400
size 1.0 3.0
