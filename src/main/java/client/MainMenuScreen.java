/*
 * A settings menu screen that lays out a grid of option buttons, a difficulty control and a set of
 * navigation buttons, then sends each click to the matching action by button id. initGui builds
 * the buttons, actionPerformed handles clicks, and drawScreen paints the background, the title and
 * then the buttons. Clicking the lock button opens a confirmation screen that reports back through
 * onResult with id 109, which locks the world's difficulty. Most navigation clicks save the
 * settings before opening a sub-screen, and the screen passed in as parent is shown again when the
 * done button (id 200) is pressed.
 */
package client;

import game.ErrorScreen;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SliderButton;
import game.Difficulty;

public class MainMenuScreen extends GuiScreen2 implements ScreenCallback {
   /**
    * Holds the options that get grid buttons in initGui; the static block fills it with a single
    * entry, so one option button is added.
    */
   private static final GameOption[] OPTIONS;
   private final GuiScreen2 parent;
   private final GameSettings settings;
   /**
    * Set only when a world is loaded; until then, difficulty clicks and lock results have no
    * button to update.
    */
   private Button2 difficultyButton;
   /**
    * Set only in singleplayer when the world's difficulty is not fixed, which is also the only
    * case in which id 109 can be clicked.
    */
   private LockButton lockButton;
   /**
    * The static block runs at class initialization, before any instance exists, so LABELS is
    * filled before this initializer reads it; initGui later replaces the title with the translated
    * LABELS[8].
    */
   protected String title = MainMenuScreen.LABELS[14];
   private static final String[] LABELS;

   static {
      String[] encoded = new String[]{
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };
      String[] decoded = new String[17];

      // decodes the label table with a repeating five-value XOR key
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int length = chars.length;
         int position = 0;
         // strings of at most one character get their first character decoded before the bounds check
         boolean skipCheck = length == 1;

         while (skipCheck || length > position) {
            skipCheck = false;
            int key;
            // The key depends only on the character's position modulo 5, so positions 0 and 5 use
            // the same key.
            switch (position % 5) {
               case 0:
                  key = 54;
                  break;
               case 1:
                  key = 59;
                  break;
               case 2:
                  key = 51;
                  break;
               case 3:
                  key = 97;
                  break;
               default:
                  key = 10;
                  break;
            }

            chars[position] = (char) (chars[position] ^ key);
            position++;
         }

         // Interning makes equal decoded labels share one String instance.
         decoded[index] = new String(chars).intern();
      }

      LABELS = decoded;
      OPTIONS = new GameOption[]{GameOption.PRIMARY_OPTION};
   }

   /**
    * Only stores the references; no buttons are built here, because initGui creates them when the
    * screen is shown.
    */
   public MainMenuScreen(GuiScreen2 parent, GameSettings settings) {
      this.parent = parent;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      // When Config.flag is nonzero, every option gets a plain ButtonWidget and only the option
      // buttons and the done button are added.
      int flag = Config.flag;
      int buttonIndex = 0;
      this.title = Translator.translate(LABELS[8], new Object[0]);
      GameOption[] options = MainMenuScreen.OPTIONS;
      int optionIndex = 0;
      // with the flag set, the first option is added before the bounds check
      boolean checkBounds = flag == 0;

      while (!checkBounds || optionIndex < options.length) {
         GameOption option = options[optionIndex];
         boolean slider = option.isSlider();
         if (flag == 0 && slider) {
            // Grid slots alternate between columns: x = width/2 - 155 + (index % 2) * 160 and y =
            // height/6 - 12 + 24 * (index / 2). With a width of 400, index 0 lands at x 45 and
            // index 1 at x 205, both in the first row, while index 2 starts a second row 24 pixels
            // lower.
            this.buttons.add(new SliderButton(option.getId(), this.width / 2 - 155 + buttonIndex % 2 * 160, this.height / 6 - 12 + 24 * (buttonIndex >> 1), option));
         } else {
            ButtonWidget optionButton = new ButtonWidget(option.getId(), this.width / 2 - 155 + buttonIndex % 2 * 160, this.height / 6 - 12 + 24 * (buttonIndex >> 1), option, this.settings.getOptionText(option));
            this.buttons.add(optionButton);
         }

         buttonIndex++;
         optionIndex++;
         checkBounds = true;
      }

      if (flag == 0) {
         if (this.client.world != null) {
            Difficulty difficulty = this.client.world.getDifficulty();
            // Takes the next grid slot after the options; with one option, buttonIndex is 1, so it
            // sits in the right column of the first row.
            this.difficultyButton = new Button2(108, this.width / 2 - 155 + buttonIndex % 2 * 160, this.height / 6 - 12 + 24 * (buttonIndex >> 1), 150, 20, this.getDifficultyTooltip(difficulty));
            this.buttons.add(this.difficultyButton);
            if (this.client.isSingleplayer() && !this.client.world.getInfo().isDifficultyFixed()) {
               // Shortens the difficulty button by 20 pixels so the lock button fits in that space
               // at difficultyButton.x plus the new width, on the same row.
               this.difficultyButton.setWidth(this.difficultyButton.getWidth() - 20);
               this.lockButton = new LockButton(109, this.difficultyButton.x + this.difficultyButton.getWidth(), this.difficultyButton.y);
               this.buttons.add(this.lockButton);
               this.lockButton.setLocked(this.client.world.getInfo().isDifficultyLocked());
               // A world whose difficulty is already locked starts with both controls disabled, so
               // neither the difficulty nor the lock can be changed.
               this.lockButton.enabled = !this.lockButton.isLocked();
               this.difficultyButton.enabled = !this.lockButton.isLocked();
            } else {
               this.difficultyButton.enabled = false;
            }
         }

         // These buttons use fixed rows 24 pixels apart, starting at height/6 + 42, with the left
         // column at width/2 - 155 and the right at width/2 + 5.
         this.buttons.add(new Button2(110, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, Translator.translate(LABELS[1], new Object[0])));
         this.buttons.add(new SpriteButton(this, 8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, LABELS[6]));
         this.buttons.add(new Button2(106, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, Translator.translate(LABELS[11], new Object[0])));
         this.buttons.add(new Button2(107, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, Translator.translate(LABELS[5], new Object[0])));
         this.buttons.add(new Button2(101, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, Translator.translate(LABELS[3], new Object[0])));
         this.buttons.add(new Button2(100, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, Translator.translate(LABELS[0], new Object[0])));
         this.buttons.add(new Button2(102, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, Translator.translate(LABELS[9], new Object[0])));
         this.buttons.add(new Button2(103, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, Translator.translate(LABELS[2], new Object[0])));
         this.buttons.add(new Button2(105, this.width / 2 - 155, this.height / 6 + 144 - 6, 150, 20, Translator.translate(LABELS[4], new Object[0])));
         this.buttons.add(new Button2(104, this.width / 2 + 5, this.height / 6 + 144 - 6, 150, 20, Translator.translate(LABELS[7], new Object[0])));
      }

      // The done button uses id 200, which actionPerformed maps to saving the settings and
      // returning to the parent screen.
      this.buttons.add(new Button2(200, this.width / 2 - 100, this.height / 6 + 168, Translator.translate(LABELS[10], new Object[0])));
   }

   /**
    * Builds the text from a translatable label, the literal LABELS[13] and the translated key of
    * the given difficulty, in that order.
    */
   public String getDifficultyTooltip(Difficulty difficulty) {
      Component text = new ChatComponentText("");
      text.appendSibling(new ChatMessage2(LABELS[12], new Object[0]));
      text.appendText(LABELS[13]);
      text.appendSibling(new ChatMessage2(difficulty.getKey(), new Object[0]));
      return text.build();
   }

   @Override
   public void onResult(boolean confirmed, int id) {
      int flag = Config.flag;
      // The current screen is shown again before the answer is checked, so cancelling also returns
      // the user here.
      this.client.displayScreen(this);
      int result = id;
      if (flag == 0) {
         if (id != 109) {
            return;
         }

         // With Config.flag at zero, only results for id 109 get this far; onResult(true, 109)
         // gives 1 and locks the difficulty, while onResult(false, 109) gives 0 and changes
         // nothing else.
         result = confirmed ? 1 : 0;
      }

      if (result != 0) {
         Container3 world = this.client.world;
         if (flag == 0) {
            if (world == null) {
               return;
            }

            world = this.client.world;
         }

         // Locking is written to the world info and both buttons are disabled, which matches the
         // state initGui sets up for an already locked world.
         world.getInfo().setDifficultyLocked(true);
         this.lockButton.setLocked(true);
         this.lockButton.enabled = false;
         this.difficultyButton.enabled = false;
      }

   }

   @Override
   protected void actionPerformed(Button2 button) {
      int flag = Config.flag;
      // With Config.flag at zero, a disabled button returns here, so no action runs for it.
      int current = button.enabled ? 1 : 0;
      if (flag == 0) {
         if (current == 0) {
            return;
         }

         current = button.id;
      }

      // Each following block compares the button id with a new target, so exactly one block acts
      // for a known id; for example, id 103 matches the block that targets 103 and opens
      // ChatSettingsScreen.
      int target = 100;
      if (flag == 0) {
         if (current < target) {
            if (button instanceof ButtonWidget) {
               GameOption option = ((ButtonWidget) button).getOption();
               // Any id below 100 is an option button; it advances that option by one step, and
               // its label is then re-read from the settings.
               this.settings.setOptionValue(option, 1);
               button.message = this.settings.getOptionText(GameOption.byId(button.id));
            }
         }

         current = button.id;
         target = 108;
      }

      if (flag == 0) {
         if (current == target) {
            // Moves the difficulty to the one whose id is one higher and rebuilds the button text
            // to show it.
            this.client.world.getInfo().setDifficulty(Difficulty.byId(this.client.world.getDifficulty().getId() + 1));
            this.difficultyButton.message = this.getDifficultyTooltip(this.client.world.getDifficulty());
         }

         current = button.id;
         target = 109;
      }

      if (flag == 0) {
         if (current == target) {
            // Opens a confirmation screen with id 109; the user's answer arrives through onResult,
            // which does the actual locking.
            this.minecraft.displayGuiScreen(new ConfirmScreen(this, new ChatMessage2(LABELS[16], new Object[0]).getFormattedText(),
                  new ChatMessage2(LABELS[15],
                  new Object[]{new ChatMessage2(this.minecraft.world.getWorldInfo().getDifficulty().getKey(), new Object[0])}).getFormattedText(), 109));
         }

         current = button.id;
         target = 110;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new Container4(this));
         }

         current = button.id;
         target = 8675309;
      }

      if (flag == 0) {
         // This sprite button changes the renderer's shader and does not save the settings or
         // leave the screen.
         if (current == target) {
            this.client.renderer.nextShader();
         }

         current = button.id;
         target = 101;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new VideoSettingsScreen(this, this.settings));
         }

         current = button.id;
         target = 100;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new KeyBindsScreen(this, this.settings));
         }

         current = button.id;
         target = 102;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new ConfirmScreen4(this, this.settings, this.client.getLanguageManager()));
         }

         current = button.id;
         target = 103;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new ChatSettingsScreen(this, this.settings));
         }

         current = button.id;
         target = 104;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new OptionsListScreen(this, this.settings));
         }

         current = button.id;
         target = 200;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(this.parent);
         }

         current = button.id;
         target = 105;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new ResourcePacksScreen(this));
         }

         current = button.id;
         target = 106;
      }

      if (flag == 0) {
         if (current == target) {
            this.client.settings.save();
            this.client.displayScreen(new OptionsScreen2(this, this.settings));
         }

         current = button.id;
         target = 107;
      }

      // This last comparison runs whatever the value of Config.flag; with the flag at zero, it
      // matches only id 107.
      if (current == target) {
         this.client.settings.save();
         Streamer stream = this.minecraft.getTwitchStream();
         // The options screen opens only when the stream object is ready and also ready to
         // broadcast; if either check fails, control falls through to ErrorScreen.show.
         boolean available = stream.isReady();
         checkStream: {
            if (flag == 0) {
               if (!available) {
                  break checkStream;
               }

               available = stream.isReadyToBroadcast();
            }

            if (available) {
               this.client.displayScreen(new OptionsScreen(this, this.settings));
               if (flag == 0) {
                  return;
               }
            }
         }

         // Reached when either readiness check fails, because a successful path returns right
         // after opening the options screen.
         ErrorScreen.show(this);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The background is painted first so the title and the buttons drawn by super.drawScreen
      // appear over it; 16777215 is 0xFFFFFF, which draws the title in white.
      this.drawBackground();
      this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
