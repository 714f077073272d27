public class Actor {
    // This class setup what vars are loaded when the game is created
    // Initialize the variables for the actor class
    private String name = "Name was not set";
    private String imageLoc = "Image location was not set";
    private double health = 0;
    private double dmg = 0;
    private double currentPoints = 0;
    private double totalPoints = 0;
    private double ppc = .5;

    // Empty constructor, just create a new one with no information
    Actor() {
    }
    // Constructor takes in the information provided by the game creator in the main menu
    Actor (String newName, String newImageLoc, int newHealth, int newDmg) {
        name = newName;
        imageLoc = newImageLoc;
        health = newHealth;
        dmg = newDmg;
    }

    // Set of the getters for the variables of the class
    String getImageLoc() { return imageLoc; }
    String getName() { return name; }
    double getHealth() { return health; }
    double getDmg() { return dmg; }
    double getCurPoints() { return currentPoints; }
    double getTotalPoints() { return totalPoints; }
    double getPPC() {return ppc; }

    // Set of the setters and adders for the variables of the class
    void addHealth(double amount) {
        // Health never goes below zero; an overkill hit leaves it at 0.
        health += amount;
        if (health < 0) {
            health = 0;
        }
    }
    void setDmg(double newDmg) { dmg = newDmg; }
    void addCurPoints(double points) {
        // Only gains raise the lifetime total. Spending passes a negative amount, which lowers
        // current points but leaves totalPoints alone. Example: current 5, add -3 gives current 2,
        // total unchanged.
        if (currentPoints + points > currentPoints) {
            totalPoints += points;
        }
        currentPoints += points;
    }
    /**
     * Clears the total too, so boss point thresholds count again from zero.
     */
    void resetCurPoints() { currentPoints = 0; totalPoints = 0; }
    void setName(String newName) { name = newName; }
    void addPPC(double addTo) {ppc += addTo; }
}
