/**
 * Fills the GameState enemy, box, driller and walker arrays. Each counter is also the index of the
 * next free slot in its array.
 */
public final class EnemySpawner {
    private GameState world;  // Reference to the main GameState class
    int enemyCount; // Counter for spawned enemies
    int boxCount;  // Counter for spawned boxes
    public boolean spawning; // Flag indicating active spawning 
    int drillerCount; // Counter for spawned drillers
    int walkerCount; // Counter for spawned walkers
    int lastRandomX; //variable to store last generated x coordinate
    int lastRandomY; //variable to store last generated y coordinate

    // Constructor for the EnemySpawner class
    public EnemySpawner(GameState gs) {
        world = gs;
        enemyCount = 0;  // Initialize the enemy count
        boxCount = 0;    // Initialize the box count
        drillerCount = 0;   // Initialize the driller count
        walkerCount = 0;   // Initialize the walker count

    }

    // Method to reset the spawner and start the spawning processes
    final void reset() {
        // Setting spawning here stops spawnType2 from placing a box until the flag is cleared
        // elsewhere.
        spawning = true; //Set the spawning flag
        enemyCount = 0;
        boxCount = 0;
        drillerCount = 0;
        walkerCount = 0;
        spawnType1(); // Spawn first type of enemies
        spawnType3(); // Spawn third type of enemies (drillers)
        // Counters are zeroed first, so each reset adds one walker at column 5, row 1, as long as
        // maxWalkers is above zero.
        spawnType4(); // Spawn fourth type of enemies (walkers)
    }

    // Method to spawn the first type of enemies randomly on the grid
    private void spawnType1() {

        // Loop through all spaces on the grid board
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 20; j++) {
                // Spawn an enemy if the grid space is empty
                if (world.grid[j][i] == 0) {

                    if (enemyCount < world.maxEnemies) {
                        // Place an enemy with a random position
                        world.enemies[enemyCount] = new Enemy(randomX(), randomY(), 1, world);
                        System.out.println("Enemy created enemyNo_1 : " + enemyCount);
                        enemyCount++;//Increase the number of enemies spawned
                    }
                }
            }
        }
    }

    // Method to spawn the second type of enemies on grid cells of type 1
    final void spawnType2() {
        if (boxCount < world.maxBoxes && !spawning) {
            // Loop through a specific range of grid spaces
            for (int i = 2; i < 12; i++) {
                for (int j = 2; j < 16; j++) {
                    // Spawn an enemy at a specific type of grid
                    if (world.grid[j][i] == 1) {
                        // The first box sets the flag, so one call places at most one box.
                        if (!spawning) {
                            spawning = true;
                            // Column i is passed as x and row j as y, the same order randomX and
                            // randomY feed Enemy.
                            world.boxes[boxCount] = new Enemy(i, j, 2, world);
                            boxCount++;
                            System.out.println("Enemy created enemyNo_2 : " + boxCount);
                        }
                    }
                }
            }
        }
    }

    // Method to spawn the third type of enemies (drillers) randomly on the grid
    private void spawnType3() {
        // Loop through all grid spaces
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 20; j++) {
                // Spawn an enemy if the grid space is empty
                if (world.grid[j][i] == 0) {

                    // Same count rule as spawnType1: at most one driller per empty cell, up to
                    // maxDrillers.
                    if (drillerCount < world.maxDrillers) {
                        // Place an enemy with a random position
                        world.drillers[drillerCount] = new Enemy(randomX(), randomY(), 3, world);
                        System.out.println("Enemy created enemyNo_3 : " + drillerCount);
                        drillerCount++;//Increase the number of enemies spawned
                    }
                }
            }
        }
    }

    // Method to spawn the fourth type of enemies (walkers) at a fixed position
    private void spawnType4() {
        // Check if more enemies can be spawned
        if (walkerCount < world.maxWalkers) {
            // Place an enemy with a predefined position
            world.walkers[walkerCount] = new Walker(5, 1, world);// position(5,1)
            System.out.println("Enemy created enemyNo_4 : " + walkerCount);
            walkerCount++;
        }
    }

    // Method to generate a random x coordinate for enemy placement
    private int randomX() {
        lastRandomX = Math.abs(world.random.nextInt());
        // For a non-negative value this gives columns 1-14. For example, 30 % 14 = 2, which
        // returns 3.
        return 1 + lastRandomX % 14;
    }

    // Method to generate a random y coordinate for enemy placement
    private int randomY() {
        lastRandomY = Math.abs(world.random.nextInt());
        // For a non-negative value this gives rows 1-18. For example, 40 % 18 = 4, which returns
        // 5.
        return 1 + lastRandomY % 18;
    }

}
