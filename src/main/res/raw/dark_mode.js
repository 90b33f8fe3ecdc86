var darkStyle = document.createElement('style');
darkStyle.type = 'text/css';
darkStyle.innerHTML = 'html, body { background-color: rgb(18, 18, 18) !important; color: rgb(224, 224, 224) !important; } a { color: rgb(138, 180, 248) !important; } p, span, li, h1, h2, h3, h4, h5, h6, blockquote, td, th { color: rgb(224, 224, 224) !important; background-color: transparent !important; }';
document.getElementsByTagName('head')[0].appendChild(darkStyle);
