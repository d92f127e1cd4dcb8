http://switch.radio.example/cds.txt
